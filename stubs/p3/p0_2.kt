// The coroutines library's ThreadContextElement under its minified name; the fold operators test
// elements against any of its kinds.
package p3

typealias p0_2 = kotlinx.coroutines.ThreadContextElement<*>
