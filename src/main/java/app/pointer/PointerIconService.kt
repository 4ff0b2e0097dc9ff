package app.pointer

/**
 * A service that shows pointer icons; PointerHoverIconNode reads it from the composition.
 */
interface PointerIconService
