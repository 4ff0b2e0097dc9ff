/*
 * Lists the bottom bar's tabs, each with its route, label resource and icon.
 */
package app.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Router
import androidx.compose.ui.graphics.vector.ImageVector
import app.R

/**
 * The bottom bar's tabs and their routes.
 */
enum class NavigationItem(val route: String, @StringRes val label: Int, val icon: ImageVector) {
    /**
     * BottomBar draws the tabs in this order and compares each route with the current
     * destination's route. A tab shows as selected only if its string matches that route exactly.
     */
    Home("home", R.string.nav_home, Icons.Filled.Home),
    Devices("devices", R.string.nav_devices, Icons.Filled.Router),
    Services("services", R.string.nav_services, Icons.Filled.List),
    News("news", R.string.nav_news, Icons.Filled.Article),
}
