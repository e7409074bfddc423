/*
 * A tab's title with separate icons for unselected and selected states.
 */
package com.solsario.amazonsyria

import androidx.compose.ui.graphics.vector.ImageVector

data class TabItem(val title: String, val icon: ImageVector, val selectedIcon: ImageVector)
