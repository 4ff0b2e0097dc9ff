package crash

/**
 * The crash-test receiver's way into the application's component.
 */
interface ReceiverEntryPoint
