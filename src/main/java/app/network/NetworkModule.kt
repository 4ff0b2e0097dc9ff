/*
 * NetworkModule names app.SingletonComponentImpl itself; no separate type exists.
 */
package app.network

typealias NetworkModule = app.SingletonComponentImpl
