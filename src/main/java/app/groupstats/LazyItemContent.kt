/*
 * Supplies the fixed rows of a lazy list as shared content objects, and each variant number draws
 * one row. The rows are spacers of several sizes, a block of boxes, progress boxes, a bold heading
 * text and two book headings that differ in icon. Numbers outside 0 to 12 draw nothing. The
 * companion also holds a separate measure function that reports content with its width and height
 * swapped.
 */
package app.groupstats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.groups.HeadingIcon
import app.theme.AppColors
import com.dorbelia.library.R

class LazyItemContent(val variant: Int) : @Composable LazyItemScope.() -> Unit
{
  companion object
  {
    val itemVariant0 = LazyItemContent(0)
    val itemVariant1 = LazyItemContent(1)
    val itemVariant2 = LazyItemContent(2)
    val itemVariant3 = LazyItemContent(3)
    val itemVariant4 = LazyItemContent(4)
    val itemVariant5 = LazyItemContent(5)
    val itemVariant6 = LazyItemContent(6)
    val itemVariant7 = LazyItemContent(7)
    val itemVariant8 = LazyItemContent(8)
    val itemVariant9 = LazyItemContent(9)
    val itemVariant10 = LazyItemContent(10)
    val itemVariant11 = LazyItemContent(11)
    val itemVariant12 = LazyItemContent(12)

    // Lays the content out with its width and height swapped
    val itemVariant13: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
      val placeable = measurable.measure(constraints)
      layout(placeable.height, placeable.width, emptyMap())
      {
        // Content measured as 100 wide by 40 high reports a 40 by 100 size, yet it is drawn
        // unrotated from the top-left corner.
        placeable.place(0, 0)
      }
    }
    }

  // Each call emits only the row chosen by the fixed variant, and the else branch emits nothing.
  @Composable
  override fun LazyItemScope.invoke(): Unit =
    when(variant)
    {
      0 -> 
      {
        Spacer(modifier = Modifier.size(40.dp))
      }
      
      1 -> 
      {
        // The column is fixed at 200 dp high, so the boxes inside get at most that height.
        Column(modifier = Modifier.height(200.dp))
        {
          // Passes two of the shared do-nothing callbacks, placed around the image and member
          // areas.
          Boxes(false, 20, 10, 5, 5, EmptyUnitLambda.unitVariant0, bookImageArea, EmptyUnitLambda.unitVariant1, membersArea, true, false, false, listOf(5f, 10f, 2f, 15f), true)
        }
      }
      
      2 -> 
      {
        // Uses the same 200 dp height as variant 1.
        Column(modifier = Modifier.height(200.dp))
        {
          ProgressBoxes(false, progressMembersArea, EmptyUnitLambda.unitVariant2, 0.1f, true)
        }
      }
      
      3 -> 
      {
        Column(modifier = Modifier.padding(horizontal = 25.dp, vertical = 20.dp))
        {
          // Draws the text at 14 sp bold in the card background colour, and the column around it
          // adds a 25 dp inset at the sides and 20 dp at top and bottom.
          Text(text = stringResource(R.string.heading_not_in_group), color = AppColors.mainCardBackground, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
      }
      
      // These four variants share the same 12 dp square spacer.
      4, 5, 6, 8 -> 
      {
        Spacer(modifier = Modifier.size(12.dp))
      }
      
      7 -> 
      {
        Spacer(modifier = Modifier.size(24.dp))
      }
      
      9 -> 
      {
        // Sets only the height, while variant 11 fixes both sides at 10 dp.
        Spacer(modifier = Modifier.height(10.dp))
      }
      
      10 -> 
      {
        // Variants 10 and 12 differ only in the icon passed.
        BooksHeading(HeadingIcon.Info)
      }
      
      11 -> 
      {
        Spacer(modifier = Modifier.size(10.dp))
      }
      
      12 -> 
      {
        BooksHeading(HeadingIcon.Circle)
      }
      
      else -> 
      {
      }
    }
}
