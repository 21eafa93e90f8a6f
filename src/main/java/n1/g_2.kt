@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("RoleBox")
// Settles R8-renamed names of androidx.compose.ui.semantics: the first commit's calls stay as written.

package n1

import androidx.compose.ui.semantics.Role

/** Role.box-impl(int): the Role of that value (Button 0, Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5, DropdownList 6). */
fun g_2(value: Int): Role = Role(value)
