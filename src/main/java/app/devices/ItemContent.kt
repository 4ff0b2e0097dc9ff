/*
 * Draws one lazy-list row for the item at index and picks the layout by kind. Kind 0 casts the
 * item to Equipment and uses EquipmentCard. Kind 1 casts it to NewsItem and wraps CardContent in a
 * padded, full-width Card. Any other kind casts it to SubscriberService and uses SubscriberRow.
 * Before drawing, it records whether scope and index changed, and when neither did and the
 * composer is skipping, it keeps the previous row. Each branch runs in its own replaceable group
 * under a distinct key.
 */
package app.devices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.cardColors
import androidx.compose.material3.cardElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Equipment
import app.model.NewsItem
import app.model.SubscriberService
import app.ui.CardContent
import app.ui.theme.AppColors

internal class ItemContent(
    private val items: List<Any>,
    private val kind: Int,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var composedChanged = changed
        // The composer compares scope only when the caller passed no change bits for it: 4 marks
        // changed and 2 marks unchanged.
        if (changed and 0xe == 0) {
            composedChanged = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            // Index gets the same treatment in higher bits: 0x20 marks changed and 0x10 marks
            // unchanged.
            composedChanged = composedChanged or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip recomposition when neither the scope nor the index changed
        if (composedChanged and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            // Returning here leaves the row's earlier output in place.
            return
        }
        when (kind) {
            0 -> {
                val item = items[index] as Equipment
                composer.startReplaceableGroup(1521256501)
                EquipmentCard(item, composer, 0)
                composer.endReplaceableGroup()
            }
            1 -> {
                val item = items[index] as NewsItem
                composer.startReplaceableGroup(-1654171584)
                // The 6 dp vertical padding spaces the news cards apart, and the container color
                // comes from AppColors.CardContainer.
                Card(
                    Modifier.padding(vertical = 6.dp).fillMaxWidth(),
                    null,
                    CardDefaults.cardColors(AppColors.CardContainer, composer),
                    CardDefaults.cardElevation(2.dp, composer, 62),
                    null,
                    composableLambda(composer, -66383186, true, CardContent(2, item)),
                    composer,
                    196614,
                    18,
                )
                composer.endReplaceableGroup()
            }
            else -> {
                val item = items[index] as SubscriberService
                composer.startReplaceableGroup(-1032319691)
                SubscriberRow(item, composer, 0)
                composer.endReplaceableGroup()
            }
        }
        return
    }
}
