/*
 * DeviceInfoProvider is UserMessages under another name, not a type of its own.
 */
package app.device

typealias DeviceInfoProvider = app.messages.UserMessages
