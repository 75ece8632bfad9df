/*
 * A ViewFlipper that shows a list of MarqueeBean notices one page at a time. Each page is inflated
 * from layout_marquee_item and holds a text view and a rounded avatar image. Notices arrive in one
 * of two ways: as a list through updateNotices, or as one long string through showAfterLayout,
 * which waits for layout, cuts the text into pages that fit the width and appends them to the same
 * list. Both paths end in refresh, which rebuilds every child, tags each child with its list index
 * and reinstalls the animations. The in-animation reads that tag to load the avatar of the page
 * coming in, and flipping runs only while more than one page exists.
 */
package com.normeno.app.ykq.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ViewIds;
import com.normeno.app.ykq.bean.common.MarqueeBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.widgets.roundview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    //文字对齐方式
    private static final int ALIGN_START = 0;
    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_END = 2;

    /**
     * 默认的翻页间隔
     */
    private int flipInterval = 4000;

    /**
     * 是否自定义了动画执行时长
     */
    private boolean useCustomDuration = false;
    /**
     * 自定义动画执行时长
     */
    private int animDuration = 500;
    //字体大小
    private int textSize = 14;
    //字体颜色
    private int textColor = 0xffffffff;

    //是否自动滚动
    private boolean autoScroll = false;

    /**
     * Stays left-aligned and vertically centred unless the align attribute read in initAttributes
     * is 1 or 2.
     */
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    /**
     * Shared list behind every child view: a child's tag is its index here, so the list must not
     * shrink or reorder without a following refresh.
     */
    private List<MarqueeBean> notices;
    /**
     * Overwritten by each createItemView call, so after refresh it holds the text view of the last
     * page built.
     */
    private TextView messageView;
    private Context context;
    private OnItemClickListener itemClickListener;

    public MarqueeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0);
    }


    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Created here so splitAndAddText can append pages even before any setNotices call.
        if (notices == null) {
            notices = new ArrayList<>();
        }


        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewIds.Styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(2, flipInterval);
        // Index 0 supplies the animation duration, and its mere presence switches on
        // useCustomDuration; otherwise the durations in the animation resources apply.
        useCustomDuration = typedArray.hasValue(0);
        autoScroll = typedArray.getBoolean(3, false);
        animDuration = typedArray.getInteger(0, animDuration);
        // Attribute 5 is read as a pixel dimension and converted to dp, because splitAndAddText
        // divides a dp width by it; when it is absent, the default 14 is used as is.
        if (typedArray.hasValue(5)) {
            textSize = (int) typedArray.getDimension(5, textSize);
            textSize = DensityUtils.px2dp(textSize);
        }

        textColor = typedArray.getColor(4, textColor);

        // Align 0 or any value other than 1 and 2 keeps the default gravity.
        int align = typedArray.getInt(1, 0);
        switch (align) {
            case ALIGN_CENTER:
                gravity = Gravity.CENTER;
                break;
            case ALIGN_END:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        typedArray.recycle();


        // Applied last so that a value read from attribute 2 takes effect.
        setFlipInterval(flipInterval);
    }


    /**
     * 在布局完成后显示
     *
     * @param message 要显示的文本
     */
    public void showAfterLayout(final String message) {

        // Null or empty text adds nothing and schedules no callback.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        //监听view树重画，从而获得view的宽高, 布局完成回调
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the split runs once per call rather than on every later layout
                // pass.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // getWidth only returns the laid-out size after layout, which is why the split
                // waits for this callback.
                splitAndAddText(message, getWidth());
            }
        });

    }


    /**
     * 更新公告列表
     *
     * @param infos 新的公告数据
     */
    public void updateNotices(List<MarqueeBean> infos) {
        // Stops the timer before the children are replaced; refresh restarts it when the new list
        // has more than one entry.
        pauseFlipping();
        setNotices(infos);
        refresh();
    }

    /**
     * 文本内容拆分, 超过view宽度的进行拆分
     *
     * @param message 文本内容
     * @param width   view的宽度
     */
    private void splitAndAddText(String message, int width) {
        //计算有多少个,然后分段
        int length = message.length();
        // Width and textSize are both in dp here, so their quotient is the number of characters
        // that fit on one page, with each character counted as textSize wide. Example: a width of
        // 300 dp and a textSize of 14 give 21 characters per page.
        width = DensityUtils.px2dp(width);
        //向下取整
        int maxNumber = Math.max(1, width / textSize);
        // A zero width would still yield maxNumber 1 above, so it has to be rejected explicitly
        // here.
        if (width == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }

        List<String> messages = new ArrayList<>();
        if (length <= maxNumber) {//如果总长度小于每行总个数，则直接加入列表中
            messages.add(message);
        } else {
            //如果总长度大于每行总个数,则进行分割

            //分多少份 如果分的不均匀,进行++
            int row = length / maxNumber;
            //判断是否整除
            int remainder = length % maxNumber;
            // Ceiling division: a 50-character message at 21 per page gives 50/21 = 2 with
            // remainder 8, so 3 pages.
            if (remainder != 0) {
                row++;
            }
            int startPosition, endPosition;//分割字符串的起始位置

            for (int i = 0; i < row; i++) {
                startPosition = i * maxNumber;
                endPosition = (i + 1) * maxNumber;
                // Clamps the last page, so the pages above are [0,21), [21,42) and [42,50).
                endPosition = endPosition < length ? endPosition : length;

                //分割字符串
                messages.add(message.substring(startPosition, endPosition));

            }
        }
        // Pages are appended after any notices already present; they do not replace them.
        for (String page : messages) {
            MarqueeBean notice = new MarqueeBean();
            notice.setMessage(page);
            notices.add(notice);
        }
        refresh();
    }

    /**
     * 刷新view
     *
     * @return 是否有公告数据
     */
    public boolean refresh() {
        // With no notices, a single placeholder page built from an empty MarqueeBean is shown with
        // no click listener, and false is returned.
        if (notices == null || notices.size() == 0) {
            View itemView = createItemView(new MarqueeBean(), 0);
            removeAllViews();
            resetAnimations();
            addView(itemView);
            return false;
        }
        // Children are removed before re-adding so repeated refreshes do not pile up duplicate
        // pages.
        removeAllViews();
        resetAnimations();
        int size = notices.size();
        for (int i = 0; i < size; i++) {
            final MarqueeBean messageInfo = notices.get(i);
            final View itemView = createItemView(messageInfo, i);
            // Copied for each iteration so each listener reports its own index.
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a setOnItemClickListener call made
                    // after refresh still takes effect.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, itemView);
                    }
                }
            });
            addView(itemView);
        }
        if (size > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
        return true;
    }


    /**
     * 设置动画
     */
    private void resetAnimations() {
        clearAnimation();
        //设置进出动画
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        // Animations are reloaded from resources on each refresh, and the custom duration
        // overrides the resource value only when the attribute was set.
        if (useCustomDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (useCustomDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
        // Attached after setInAnimation, so it goes on the animation that was just loaded.
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The incoming child's tag is its index into notices, so that notice's
                // head_portrait is loaded into marquee_iv as the page slides in, with icon_login
                // also passed to ImageLoader.
                int position = (int) getCurrentView().getTag();
                ImageLoader.display(context, notices.get(position).getHead_portrait(), (ImageView) getCurrentView().findViewById(R.id.marquee_iv),
                        R.drawable.icon_login);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 创建view
     *
     * @param messageInfo 公告数据
     * @param position    位置
     * @return 条目view
     */
    private View createItemView(MarqueeBean messageInfo, final int position) {


        // A null bean gets a blank View that carries no tag.
        if (messageInfo == null) {
            return new View(context);
        }
        View view = View.inflate(context, R.layout.layout_marquee_item, null);
        messageView = view.findViewById(R.id.marquee_tv);
        RoundedImageView iconView = view.findViewById(R.id.marquee_iv);
        messageView.setText(messageInfo.getMessage());

        // A text colour of 0 keeps the colour defined in the layout.
        if (messageInfo.getTextColor() != 0) {
            messageView.setTextColor(messageInfo.getTextColor());
        }
        // getPosition and the in-animation listener read this tag back as the index into notices.
        view.setTag(position);
        return view;
    }


//---------------------------------------------------- getter and setter -----------------------

    /**
     * 获取当前字符串的位置
     */
    public int getPosition() {
        // Index of the page currently shown, read from the tag set in createItemView.
        return (int) getCurrentView().getTag();
    }

    /**
     * 根据索引获取公告数据
     */
    public MarqueeBean getNoticeAt(int position) {
        // An index at or beyond the list size returns null instead of throwing.
        if (notices != null && notices.size() <= position) {
            return null;
        }
        return notices.get(position);
    }

    /**
     * 获取所有的公告数据
     */
    public List<MarqueeBean> getNotices() {
        return notices;
    }


    /**
     * 设置新的公告消息
     */
    public void setNotices(List<MarqueeBean> notices) {
        // Only stores the reference: nothing is rebuilt until refresh, and showAfterLayout later
        // appends into this same list.
        this.notices = notices;
    }


    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

//---------------------------------------------------- interface listener ----------------------

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

//---------------------------------------------------- Flipping操作 -----------------------

    /**
     * 开启翻页轮播
     */
    public void resumeFlipping() {

        // Uses the same threshold as refresh, so a single page never flips.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    /**
     * 暂停翻页
     */
    public void pauseFlipping() {
        stopFlipping();
    }
}
