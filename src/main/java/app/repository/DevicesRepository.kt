/*
 * DevicesRepository is ServicesRepository under another name; both denote one type.
 */
package app.repository

typealias DevicesRepository = app.services.ServicesRepository
