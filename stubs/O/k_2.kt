// compose-ui's Modifier.Node under its minified name.
package O

typealias k_2 = androidx.compose.ui.Modifier.Node
