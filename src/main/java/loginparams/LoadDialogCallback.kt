package loginparams

/** A host-supplied loading dialog for the login pages; the library keeps none and uses its own. */
interface LoadDialogCallback
