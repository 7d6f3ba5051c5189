/*
 * Adapter that lists disco seat members, showing at most 30 rows. It highlights the current user
 * with a gold value read from IDiscoCore and makes every row sway with its own rotation animation.
 * While binding the current user's row it records that position in myPosition, so
 * notifyMyGoldValue can later rebind just that row to refresh the gold display. The member list is
 * passed in and shared with the caller.
 */
package com.yy.mobile.plugin.plugindisco.ui.list

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.plugin.plugindisco.R
import com.yy.mobile.plugin.plugindisco.bean.DiscoSeatMember
import com.yy.mobile.plugin.plugindisco.core.IDiscoCore
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yymobile.core.ICoreManagerBase

import java.util.concurrent.CopyOnWriteArrayList

class DiscoPoolAdapter(
    private val mContext: Context, private val mList: CopyOnWriteArrayList<DiscoSeatMember>
) : RecyclerView.Adapter<DiscoPoolAdapter.MyViewHolder>() {

    companion object {
        private const val TAG = "[57-蹦迪-DiscoPoolAdapter]"
    }

    /**
     * -1 means no current-user row has been bound, and notifyMyGoldValue skips the refresh while
     * it holds that value.
     */
    private var myPosition = -1

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mRootView: YYRelativeLayout = itemView.findViewById(R.id.disco_member)
        var mImageMember: ImageView = itemView.findViewById(R.id.disco_avator)
        var mTvNick: TextView = itemView.findViewById(R.id.dsc_user_name)
        var mMyselfFlag: TextView = itemView.findViewById(R.id.dsc_tv_me_flag)
        var mMyselfValue: TextView = itemView.findViewById(R.id.disco_my_value)
        /**
         * Holds the row's running swing so a rebind can cancel it; otherwise several infinite
         * animators would act on the same view.
         */
        var mRotate: ObjectAnimator? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.dsc_layout_disco_list_view_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Caps the row count at 30, so a list of 45 members shows only its first 30.
        return Math.min(30, mList.size)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList.size < position){
            return
        }
        val memberData = mList[position]
        // A null entry hides the row instead of binding data to it.
        if (memberData == null) {
            holder.mRootView.visibility = View.GONE
            return
        }
        holder.mRootView.visibility = View.VISIBLE
        // Glide shows the member's local picture resource as a placeholder while the image loads.
        Glide.with(mContext).load(memberData.getImgUrl())
            .apply(
                RequestOptions()
                    .placeholder(memberData.localUserPicRes)
            )
            .into(holder.mImageMember)
        holder.mTvNick.text = memberData.getFormatNickName()
        if (memberData.isMe) {
            // Recording the position here lets a later notifyMyGoldValue rebind this row and
            // re-read the gold value from core.
            myPosition = position
            holder.mTvNick.visibility = View.GONE
            holder.mMyselfFlag.visibility = View.VISIBLE
            val core = ICoreManagerBase.getCore(IDiscoCore::class.java)
            val myGoldValue: Long = core.getDiscoInfoCast().getUserInfo().usrGoldVal.toLong()
            MLog.info(TAG, "myGoldValue:$myGoldValue")
            // For a gold value of 12 the row gets the lit background and the text "金:12". Zero or
            // a negative value hides the text and uses the normal background.
            if (myGoldValue > 0) {
                holder.mRootView.setBackgroundResource(R.drawable.dsc_gift_light)
                val myGoldValueText = "金:${myGoldValue}"
                holder.mMyselfValue.text = myGoldValueText
                holder.mMyselfValue.visibility = View.VISIBLE
            } else {
                holder.mMyselfValue.text = ""
                holder.mMyselfValue.visibility = View.GONE
                holder.mRootView.setBackgroundResource(R.drawable.dsc_normal_light)
            }
        } else {
            // Every view state is reset here because a recycled holder may still show the current
            // user's flag, value and background.
            holder.mTvNick.visibility = View.VISIBLE
            holder.mMyselfFlag.visibility = View.GONE
            holder.mMyselfValue.visibility = View.GONE
            holder.mRootView.setBackgroundResource(0)
        }

        // Math.random is in [0,1), so random ranges from 1 to 10. The start delay is then 200–2000
        // ms and the cycle 3100–4000 ms. For example, random 4 starts after 800 ms with a 3400 ms
        // cycle, which keeps rows out of step.
        val random = (Math.random() * 10 + 1).toInt()
        YYTaskExecutor.postToMainThread(Runnable {
            // The pivot sits at the bottom centre, so the row sways about its base, reading the
            // size the view has when the delayed task runs.
            holder.mRootView.pivotX = holder.mRootView.width.toFloat() / 2
            holder.mRootView.pivotY = holder.mRootView.height.toFloat()
            // Each cycle swings 0 → 10 → 0 → −10 → 0 degrees.
            val rotate =
                ObjectAnimator.ofFloat(holder.mRootView, "rotation", 0f, 10f, 0f, -10f, 0f)
                    .setDuration((3000 + (random * 100)).toLong())
            // The animation repeats until it is cancelled, which the row's next swing does.
            rotate.repeatCount = ObjectAnimator.INFINITE
            holder.mRotate?.cancel()
            holder.mRotate = rotate
            rotate.start()
        }, (random * 200).toLong())
    }

    /**
     * Rebinds only the recorded row so its gold value is read again. It does nothing when
     * myPosition is -1 or at or beyond the current item count.
     */
    fun notifyMyGoldValue() {
        if (myPosition > -1 && myPosition < itemCount) {
            notifyItemChanged(myPosition, itemCount)
        }
    }

    /**
     * Lets callers set or reset the recorded row. The next bind of the current user overwrites it.
     */
    fun setMyPosition(position: Int) {
        this.myPosition = position
    }
}
