/*
 * Draws equipment entries and subscriber-service entries as cards that share one layout.
 * EquipmentCard and SubscriberRow are not annotated composables: each takes a Composer and a
 * changed mask and passes its body to composeWith. Inside that body, both call the private
 * ItemCard. ItemCard sets the card's padding, width, colour and title style, then runs the
 * caller's body lines beneath the title.
 */
package app.devices

import C.composeWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.Equipment
import app.model.SubscriberService
import app.ui.theme.AppColors

/** An equipment row, composed with the caller's composer. */
fun EquipmentCard(item: Equipment, composer: Composer, changed: Int) = composer.composeWith(changed) {
    ItemCard(item.model) {
        Text(stringResource(R.string.equipment_serial, item.serialOrMac), style = MaterialTheme.typography.bodyMedium)
        // The smart-card line appears only when the equipment has a number; a null number leaves
        // just the serial line.
        item.smartCardNumber?.let { Text(stringResource(R.string.equipment_card, it), style = MaterialTheme.typography.bodyMedium) }
    }
}

/** A service row, composed with the caller's composer. */
fun SubscriberRow(item: SubscriberService, composer: Composer, changed: Int) = composer.composeWith(changed) {
    ItemCard(item.name) {
        Text(item.description, style = MaterialTheme.typography.bodyMedium)
        Text(item.value, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun ItemCard(title: String, lines: @Composable () -> Unit) {
    Card(
        Modifier.padding(vertical = 6.dp).fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = AppColors.CardContainer),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // The body lines stack in the same padded Column, right below the title.
            lines()
        }
    }
}
