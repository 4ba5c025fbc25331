/*
 * Shows which of four electrodes need repositioning by swapping an illustration, and passes the OK
 * button press to a callback supplied by the caller. ButterKnife fills the two view fields in
 * onFinishInflate, so setElectrodeStatuses works only on an inflated instance; calling it earlier
 * reads an uninitialized lateinit field. The callback sits in one field that onOk overwrites and
 * that the button handler reads on each click.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.core.bluetooth.model.measurestatus.ElectrodeStatuses
import com.dralania.dralania.R

class SensorRepositionDialogLayout : ConstraintLayout{
    @BindView(R.id.repositionImageView)
    lateinit var repositionImageView:ImageView
    @BindView(R.id.okButton)
    lateinit var okButton: DralaniaButton

    /**
     * Stays null until onOk is called, so a click before then does nothing.
     */
    private var onClickOk: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Only one callback is held, and a later call replaces the earlier one.
     */
    fun onOk(onClickOk: () -> Unit) {
        this.onClickOk = onClickOk
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding needs the child views, which exist only after inflation finishes; this fills the
        // @BindView fields and wires the @OnClick handler to the OK button.
        ButterKnife.bind(this)
    }

    /**
     * Tests each of the fifteen combinations that have at least one false flag, and shows the
     * drawable whose suffix names the electrodes whose flags are false. Every branch checks all
     * four flags, so at most one branch can match. When all four flags are true, no branch matches
     * and the image keeps whatever it showed before. Example: top and middle false
     * (false,true,false,true) reaches the sixth branch and shows reposition_alert_top_middle.
     */
    fun setElectrodeStatuses(electrodeStatuses: ElectrodeStatuses){
        //[TOP,RIGHT,MIDDLE,LEFT]
        //TOP,RIGHT,MIDDLE,LEFT
        //false,true,true,true
        if (!electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            // The first four branches each cover exactly one false flag.
            repositionImageView.setImageResource(R.drawable.reposition_alert_top)
        }
        //true,false,true,true
        else if (electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_right)
        }
        //true,true,false,true
        else if (electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_middle)
        }
        //true,true,true,false
        else if (electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_left)
        }
        //false,false,true,true
        else if (!electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            // The next six branches cover two false flags; for example, right and left false
            // selects the left_right drawable.
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_right)
        }
        //false,true,false,true
        else if (!electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_middle)
        }
        //false,true,true,false
        else if (!electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_left)
        }
        //true,false,false,true
        else if (electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_right_middle)
        }
        //true,false,true,false
        else if (electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_left_right)
        }
        //true,true,false,false
        else if (electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_middle_left)
        }
        //false,false,false,true
        else if (!electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && electrodeStatuses.isLeftOk){
            // The next four branches cover three false flags, and each suffix lists those three
            // electrodes.
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_right_middle)
        }
        //false,false,true,false
        else if (!electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_right_left)
        }
        //false,true,false,false
        else if (!electrodeStatuses.isTopOk && electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_middle_left)
        }
        //true,false,false,false
        else if (electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            repositionImageView.setImageResource(R.drawable.reposition_alert_right_middle_left)
        }
        //false,false,false,false
        else if (!electrodeStatuses.isTopOk && !electrodeStatuses.isRightOk && !electrodeStatuses.isMiddleOk && !electrodeStatuses.isLeftOk){
            // All four flags are false.
            repositionImageView.setImageResource(R.drawable.reposition_alert_top_right_middle_left)
        }
    }

    @OnClick(R.id.okButton)
    fun onClickOkButton() {
        // Does nothing when onOk was never called.
        onClickOk?.invoke()
    }
}
