/*
 * Forwards each call straight to a ConstraintLayout, Group or LayoutParams property, holding no
 * state of its own.
 */
package androidx.core.animation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

object ConstraintLayoutApi
{
    fun getElevation(group: Group) = group.getElevation()

    // Overloaded with the LayoutParams version below; the argument's static type picks which
    // layout direction is read.
    fun getLayoutDirection(layout: ConstraintLayout) = layout.layoutDirection
    // Writes the direction-relative end margin rather than a fixed left or right margin.
    fun setMarginEnd(lp: ConstraintLayout.LayoutParams, marginEnd: Int)
    {
        lp.marginEnd = marginEnd
    }


    fun setMarginStart(lp: ConstraintLayout.LayoutParams, marginStart: Int)
    {
        lp.marginStart = marginStart
    }

    fun getMarginStart(lp: ConstraintLayout.LayoutParams): Int = lp.marginStart

    fun getMarginEnd(lp: ConstraintLayout.LayoutParams): Int = lp.marginEnd

    fun getLayoutDirection(lp: ConstraintLayout.LayoutParams): Int = lp.layoutDirection

}
