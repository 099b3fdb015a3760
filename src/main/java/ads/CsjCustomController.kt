package ads

/** The app's privacy settings for the Csj ad network module (handed to its module config). */
class CsjCustomController
