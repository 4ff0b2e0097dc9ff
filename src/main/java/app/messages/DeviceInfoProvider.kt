/*
 * Gives UserMessages a second name, DeviceInfoProvider, inside app.messages.
 */
package app.messages

typealias DeviceInfoProvider = UserMessages
