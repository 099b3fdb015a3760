package ads

/** The app's privacy settings for the Ks ad network module (handed to its module config). */
class KsCustomController
