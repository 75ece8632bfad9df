/*
 * A FrameLayout that inflates a minus button, a count label and a plus button, and keeps a running
 * count that each click changes by spanCount. A click changes the count only when the matching
 * listener has been set, and then the step is reported to that listener. The left edges of both
 * buttons are captured once after the first layout. Their difference sets how far the minus button
 * slides in from the plus button and back out to it when the count leaves or returns to zero.
 * setCountShow restores a count without animation, and addGoods2CartAnim flies a temporary icon
 * along a curve between two views inside a given parent.
 */
package com.normeno.app.ykq.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.normeno.app.ykq.R
import com.normeno.lib.utils.MessageUtils

/**
 * 商品添加和减少的组合View
 */
class AddOrReduceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * An add is allowed while count is below this value, and the check is made before spanCount is
     * added.
     */
    public var maxAddCount: Int = Int.MAX_VALUE
    /**
     * 添加以后当前商品的总数
     */
    public var count: Int = 0
    /**
     * 添加或者减少的数量
     */
    public var spanCount: Int = 1
    /**
     * While a listener is null, taps on its button leave count and views untouched.
     */
    private var reduceListener: ReduceListener? = null
    private var addListener: AddListener? = null
    var ivAdd: ImageView? = null

    /**
     * Duration in milliseconds shared by the slide-in and slide-out of the minus button.
     */
    private val animDuration: Long = 300
    /**
     * Reused buffer that getPosTan fills with the x and y of the flying icon on every frame.
     */
    private val position = FloatArray(2) //动画当前坐标


    /**
     * Left edges in the parent, captured once; addLeft - reduceLeft is the distance the minus
     * button travels.
     */
    var addLeft: Int = 0
    var reduceLeft: Int = 0
    /**
     * When true, a reduce that reaches zero skips the slide-out, so the minus button stays
     * visible.
     */
    private var showIvReduce=false
    var tvCount: TextView? = null
    var ivReduce: ImageView? = null

    init {
        initView()
    }

    private fun initView() {
        val inflate = View.inflate(context, R.layout.add_reduce_view, this)
        ivReduce = inflate.findViewById<ImageView>(R.id.iv_goods_reduce)
        tvCount = inflate.findViewById<TextView>(R.id.tv_goods_count)
        ivAdd = inflate.findViewById<ImageView>(R.id.iv_goods_add)
        // The listener removes itself after its first call, so later layout changes do not update
        // addLeft.
        ivAdd?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener
            {
                override fun onGlobalLayout() {
                    addLeft = ivAdd!!.left
                    ivAdd!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })

        ivReduce?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (ivReduce != null) {
                        reduceLeft = ivReduce!!.left
                    }
                    if (ivReduce != null) {
                        ivReduce!!.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
                    }

                }
            })

        ivAdd?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (addListener != null) {
                    if (count < maxAddCount) {
                        count += spanCount
                        // count equals spanCount only on the step up from zero, so the minus
                        // button slides in only on the first add.
                        if (count == spanCount) {
                            slideIconIn(ivReduce)
                        }
                        tvCount?.setText("" + count)
                        tvCount?.setVisibility(View.VISIBLE)
                        addListener?.onAddClick(spanCount)
                    } else {
                        MessageUtils.showMessage("\u8d85\u8fc7\u6700\u5927\u53ef\u552e\u5e93\u5b58")
                    }
                }

            }
        })

        ivReduce?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (reduceListener != null) {
                    // Exactly zero slides the minus button out unless showIvReduce is set. A
                    // negative result is clamped to zero, e.g. count 1 with spanCount 2 gives -1
                    // then 0, with views left as they were. A positive result refreshes the label.
                    // The listener is called in all three cases.
                    count -= spanCount
                    if (count == 0) {
                        if(!showIvReduce) {
                            slideIconOut(ivReduce)
                        }
                    } else if (count < 0) {
                        count = 0
                    } else {
                        tvCount?.setVisibility(View.VISIBLE)
                        tvCount?.setText("" + count)
                    }
                    reduceListener!!.onReduceClick(spanCount)
                }

            }
        })

    }

    //替换图片
    fun setUi() {
        // Swaps both button images and makes the count text white; counts and listeners are
        // unaffected.
        ivReduce?.setImageResource(R.drawable.icon_goods_reduce_2)
        ivAdd?.setImageResource(R.drawable.icon_goods_add_2)
        tvCount?.setTextColor(getResources().getColor(R.color.white))
    }

    /**
     * @param countNumber 设置当前添加或者删除view的默认显示数量
     */
    fun setCountShow(countNumber: Int?) {
        // Null leaves all state alone. Zero or below resets count to 0, hides the minus button
        // while keeping its space (INVISIBLE) and removes the label from layout (GONE).
        if (countNumber == null) return
        if (countNumber > 0) {
            count = countNumber
            ivReduce?.setVisibility(View.VISIBLE)
            tvCount?.setVisibility(View.VISIBLE)
            tvCount?.setText("" + countNumber)
        } else {
            count = 0
            ivReduce?.setVisibility(View.INVISIBLE)
            tvCount?.setVisibility(View.GONE)
        }
    }

    /**
     * 执行添加商品操作的点击
     */
    fun performClickAdd() {
        // Runs the same click handler as a tap, so it does nothing without an AddListener and
        // obeys maxAddCount.
        ivAdd?.performClick()
    }
    fun setShowIvReduce(showIvReduce: Boolean){
            this.showIvReduce = showIvReduce
    }


    /**
     * 减号动画进入
     *
     * @param imageView 需要添加动画的减号控件
     */
    private fun slideIconIn(imageView: ImageView?) {
        val set = AnimatorSet()
        // Starts shifted by addLeft - reduceLeft, over the plus button, and returns to its own
        // place while turning half a turn. For example, addLeft 120 and reduceLeft 0 move it from
        // 120 to 0.
        val objectAnimator1 = ObjectAnimator.ofFloat(imageView, "translationX", (addLeft - reduceLeft).toFloat(), 0f)
        val objectAnimator2 = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f)
        set.play(objectAnimator1).with(objectAnimator2)
        set.setDuration(animDuration).start()
        // The view is made visible only when the set ends, and only if count is still nonzero by
        // then.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (count != 0) {
                    imageView?.setVisibility(View.VISIBLE)
                }

            }
        })
    }

    /**
     * 减号动画退出
     *
     * @param imageView 需要添加动画的减号控件
     */
    private fun slideIconOut(imageView: ImageView?) {
        val set = AnimatorSet()
        // Slides from its own place onto the plus button while turning.
        val objectAnimator1 = ObjectAnimator.ofFloat(imageView, "translationX", 0f, (addLeft - reduceLeft).toFloat())
        val objectAnimator2 = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f)
        set.play(objectAnimator1).with(objectAnimator2)
        set.setDuration(animDuration).start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A zero-length animator snaps translationX back to 0 so the next slide-in starts
                // from rest, and then the button is hidden.
                val objectAnimator = ObjectAnimator.ofFloat(imageView, "translationX", (addLeft - reduceLeft).toFloat(), 0f)
                objectAnimator.setDuration(0).start()
                imageView?.setVisibility(View.INVISIBLE)
            }
        })
    }

    /**
     * @param context     上下文
     * @param parentView  要添加动画View的父View
     * @param startCartAnimView    要进行动画播放的View
     * @param endCartAnimView 动画要结束的位置
     *
     *
     * parentView 必须是 startCartAnimView 的父类 ，这样才不影响动画的shape 不然动画会有问题
     * 还有就是 endCartAnimView 和 parentView 要为同一类布局 比如 FrameLayout  父布局是FrameLayout ，异类可能会有问题
     */
    fun addGoods2CartAnim(context: Context?, parentView: ViewGroup, startCartAnimView: View?, endCartAnimView: View) {
        if (context == null) return
        //1.1  创建添加到商品图标
        val cartImage = ImageView(context)
        cartImage.setImageResource(R.drawable.icon_goods_add)
        // 24 dp becomes 48 px at density 2.0.
        val viewSize = dp2px(context, 24f)
        val wlp = ViewGroup.LayoutParams(viewSize, viewSize)
        cartImage.setLayoutParams(wlp)

        //1.4 parentView 添加图标
        parentView.addView(cartImage)
        //1.5 获取父布局的位置 因为最终的位置是在parentView的 坐标系内部 并非wimdow内部
        val parentLocation = IntArray(2)
        // Window positions minus the parent's give positions inside the parent; a start at window
        // x 300 with the parent at x 100 gives startX 200.
        parentView.getLocationInWindow(parentLocation)

        //2.1 获取起始点坐标
        val startLoc = IntArray(2)
        // If startCartAnimView is null, startLoc stays 0,0 and the start becomes the negative of
        // the parent's offset.
        startCartAnimView?.getLocationInWindow(startLoc)

        //2.2 获取终点的坐标
        val endLoc = IntArray(2)
        endCartAnimView.getLocationInWindow(endLoc)
        //3 开始位置的坐标
        val startX = startLoc[0] - parentLocation[0]
        val startY = startLoc[1] - parentLocation[1]

        //4 结束位置的坐标
        val endX = endLoc[0] - parentLocation[0]
        val endY = endLoc[1] - parentLocation[1]

        //5 使用贝塞尔曲线来实现路径  实例化一个Path对象
        val path = Path()
        path.moveTo(startX.toFloat(), startY.toFloat()) //移动到起始点

        //6 贝塞尔曲线的控制点 横坐标取起点和终点的中间 纵坐标取起点
        val controlX = (startX + endX) / 2
        val controlY = startY

        //7 注意这行代码贝塞尔曲线一个坐标点过来 一个终点 这样会更像是抛物线
        path.quadTo(controlX.toFloat(), controlY.toFloat(), endX.toFloat(), endY.toFloat())

        //8 使用路径测量
        val pathMeasure = PathMeasure(path, false)  //把构建好的path放进去 并且是false

        /**
         * 属性动画 这里我们将其转换为 0到pathMeasure.getLength(); 属性变化
         */
        val animator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        val disX = Math.abs(startX - endX)
        val disY = Math.abs(startY - endY)
        // Duration is 0.3 ms per pixel of straight-line distance; dx 300 and dy 400 give 500 px
        // and therefore 150 ms.
        val duration = (Math.sqrt((disX * disX + disY * disY).toDouble()) * 0.3).toInt()
        animator.duration = duration.toLong()
        animator.start()
        //记得使用加速差值器
        animator.interpolator = AccelerateInterpolator()
        //监听动画的改变
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            //pathMeasure.getPosTan里面会填充 position 此时position存有了路径点的坐标
            pathMeasure.getPosTan(value, position, null)
            //10.1  开始赋值
            cartImage.translationX = position[0]
            cartImage.translationY = position[1]

        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The temporary icon is removed once it arrives, so each call adds and later
                // removes one view from parentView.
                parentView.removeView(cartImage)

            }
        })
    }

    /**
     * 设置加减view的状态
     *
     * @param b1 true 设置为可点击  false 为不可点击
     */
    fun setAddOrReduceClickable(b1: Boolean?) {
        // Null is ignored; otherwise both buttons get the same clickable state.
        if (b1 == null) return
        if (b1) {
            ivAdd?.isClickable = true
            ivReduce?.isClickable = true
        } else {
            ivAdd?.isClickable = false
            ivReduce?.isClickable = false
        }
    }

    /**
     * dp 转 px
     *
     * @param context  上下文
     * @param dpValue  要转化的 dp 值
     * @return pxValue
     */
    private fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel; 10 dp at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 设置当减号点击时候的回调
     *
     * @param reduceListener 监听器
     */
    fun setReduceListener(reduceListener: ReduceListener?) {
        this.reduceListener = reduceListener
    }

    /**
     * 设置当加号点击时候的回调
     *
     * @param addListener 监听器
     */
    fun setAddListener(addListener: AddListener?) {
        this.addListener = addListener
    }

    /**
     * 加号点击的接口
     */
    interface AddListener {
        /**
         * Receives the step size, not the new total, which is held in count.
         */
        fun onAddClick(spanCount: Int)
    }

    /**
     * 减号点击的接口
     */
    interface ReduceListener {
        /**
         * Called after count has been lowered or clamped, with the step size as its argument.
         */
        fun onReduceClick(spanCount: Int)
    }
}
