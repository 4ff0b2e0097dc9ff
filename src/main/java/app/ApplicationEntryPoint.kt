package app

/**
 * The application's way into its component.
 */
interface ApplicationEntryPoint
