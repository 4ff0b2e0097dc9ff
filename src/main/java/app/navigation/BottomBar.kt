/*
 * Draws one bar item for each NavigationItem and marks as selected the item whose route matches
 * the current back-stack destination.
 */
package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.balance.BalanceClickAction
import app.devices.DevicesViewModel
import app.sync.Coordinator

/**
 * The bottom bar: a click switches the tab and loads the devices or services it shows.
 */
@Composable
fun BottomBar(navController: NavController, devicesViewModel: DevicesViewModel, coordinator: Coordinator) {
    // Observed as state, so the selection recomposes on every navigation. It is null until the
    // back stack has an entry, and then no item is selected.
    val current by navController.currentBackStackEntryAsState()
    NavigationBar {
        // Items follow the enum's declaration order, and each click goes through a
        // BalanceClickAction built for that item.
        NavigationItem.entries.forEach { item ->
            NavigationBarItem(
                selected = current?.destination?.route == item.route,
                onClick = BalanceClickAction(navController, item, devicesViewModel, coordinator, 1),
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(stringResource(item.label)) },
            )
        }
    }
}
