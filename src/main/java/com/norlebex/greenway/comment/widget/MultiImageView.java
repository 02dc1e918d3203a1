/*
 * Lays out a list of image URLs as one large image or as a grid of up to nine. Sizes depend on the
 * container width, which is unknown until measuring. So setList stores the URLs, and while the
 * width is still zero initView only forces a measure; onMeasure records the width and calls
 * setList again. The second pass computes the image sizes and layout params and rebuilds the child
 * rows. Each image reports its list index through OnItemClickListener.
 */
package com.norlebex.greenway.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.List;

import app.image.upload.ScreenHelper;

import app.util3.DrawableUtils;

public class MultiImageView extends LinearLayout {
    public int containerWidth = 0;     // 容器宽度
    public int imageSize = 0;          // 图片大小
    /**
     * Converted from 5dp to pixels once, when the view is created.
     */
    public int spacing = DrawableUtils.dpToPxInt(5);  // 图片间的间距
    /**
     * initView resets this for each multi-image build, and createImageView reads it to pick
     * first-column or later-column params.
     */
    public int columnCount = 3;        // 列数

    public OnItemClickListener itemClickListener;
    /**
     * Built by initLayoutParams only once the width is known. Each instance is shared by every
     * image view that uses it.
     */
    public LinearLayout.LayoutParams firstColumnParams, otherColumnParams, rowParams, singleImageParams;
    public List<String> imageUrls;
    /**
     * Two thirds of the container width; it serves as the single image's width, height and maximum
     * height.
     */
    public int singleImageHeight;

    public MultiImageView(Context context) {
        super(context);
        Log.i("tag00", "MultiImageView(Context context)");
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("tag00", "MultiImageView(Context context, AttributeSet attrs)");
    }

    private void initView(){
        setOrientation(VERTICAL);
        removeAllViews();
        // This measure call, with the screen width as an AT_MOST spec, reaches onMeasure. There
        // containerWidth is set to the screen width and setList runs again, building the views.
        // The return stops this outer pass from building with zero sizes.
        if (containerWidth == 0){// 宽度未确定，先进行测量
            measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenHelper.INSTANCE.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    0);
            return;
        }
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        if (imageUrls.size() == 1){ // 显示单张图片
            addView(createImageView(0, false));
        }else { // 显示多张图片
            Log.i("tag00", "initView else");
            int WH;
            // Only the first nine URLs are shown; any beyond that are ignored.
            if (imageUrls.size() <= 9) {
                WH = imageUrls.size();
            } else { // 最多显示9张图片
                WH = 9;
            }
            if (WH == 4) {
                columnCount = 2;
            } else {
                columnCount = 3;
            }

            // Ceiling division, e.g. 7 images in 3 columns gives 2 + 1 = 3 rows, and 4 images in 2
            // columns gives 2 rows.
            int rowCount = WH / columnCount + (WH % columnCount > 0 ?  1 : 0);  // 行数
            for (int i = 0; i < rowCount; i++){
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (i != 0){
                    rowLayout.setPadding(0, spacing, 0, 0);
                }
                // This local holds the column count for this row only; the field keeps the full
                // count so rowOffset stays correct.
                int columnCount = this.columnCount;
                //如果是最后一行（即行号等于行数减1），就动态设置列数
                if (WH%this.columnCount!=0 && i==rowCount-1) {
                    // With 7 images, the last row gets 7 % 3 = 1 image.
                    columnCount = WH%this.columnCount;
                }
                addView(rowLayout);
                // Row i starts at list index i * columns, e.g. the third row of a 3-column grid
                // starts at index 6.
                int rowOffset = i * this.columnCount;   // 行偏移
                for (int j = 0; j < columnCount ; j++){
                    rowLayout.addView(createImageView(rowOffset+j, true));
                }
            }
        }
    }

    private View createImageView(final int position, boolean isMultiImage){//只要给 imageView 设置图片就可以了。
        String url = imageUrls.get(position);
        AsyncImageView imageView = new AsyncImageView(getContext());
        if (isMultiImage){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Indices that are a multiple of the column count open a row and get no left margin,
            // e.g. 0 and 2 when there are four images.
            imageView.setLayoutParams((position % columnCount) == 0 ? firstColumnParams : otherColumnParams);
        }else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setMaxHeight(singleImageHeight);
            imageView.setLayoutParams(singleImageParams);
        }
        imageView.setMaskColor(getResources().getColor(R.color.color_mask_comment));
        imageView.setRoundedCornerRadius(DrawableUtils.dpToPxInt(3));
        //使用url的hashCode作为View的id
        imageView.setId(url.hashCode());
        //设置点击监听，回调图片位置
        imageView.setOnClickListener(new ImageClickListener(position));
        imageView.setUrl(url);
        return imageView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("tag00", "onMeasure() widthMeasureSpec:" + widthMeasureSpec + "    heightMeasureSpec:" + heightMeasureSpec);
        // Only the first measure with a known width counts; later width changes do not resize the
        // images.
        if (containerWidth == 0) {//第一次加载的时候是 0
            int width = resolveSize(widthMeasureSpec);
            if (width > 0) {//显示图片
                containerWidth = width;
                if (imageUrls!=null && imageUrls.size()>0) {
                    setList(imageUrls);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * EXACTLY and AT_MOST specs return their size; UNSPECIFIED returns 0, which leaves containerWidth
     * unset.
     */
    private int resolveSize(int measureSpec){
        int specSize = 0;
        switch (View.MeasureSpec.getMode(measureSpec)){
            case View.MeasureSpec.EXACTLY:
                specSize = View.MeasureSpec.getSize(measureSpec);
                break;
            case View.MeasureSpec.AT_MOST:
                specSize = View.MeasureSpec.getSize(measureSpec);
                break;
        }
        return specSize;
    }

    private void initLayoutParams(){
        singleImageParams = new LayoutParams(singleImageHeight, singleImageHeight);
        firstColumnParams = new LayoutParams(imageSize, imageSize);
        otherColumnParams = new LayoutParams(imageSize, imageSize);
        // Two left gaps per row plus three images add up to the container width, which matches how
        // imageSize is computed in setList.
        otherColumnParams.setMargins(spacing, 0,0,0);//只需要设置左边距即可。
        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setList(List<String> lists) throws IllegalArgumentException {
        if (lists!=null && lists.size()>0) {
            setVisibility(VISIBLE);
            this.imageUrls = lists;
            if (containerWidth > 0) {
                // For example, a width of 1080 with a spacing of 15 gives (1080 - 30) / 3 = 350
                // per image and a single-image height of 720.
                imageSize = (containerWidth - spacing * 2) / 3;
                singleImageHeight = containerWidth * 2 / 3;//这时才能对LayoutParam进行宽高的设置。
                initLayoutParams();
            }
            initView();
        }else {
            // A null or empty list hides the view but keeps the previous URLs and children.
            setVisibility(GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ImageClickListener implements OnClickListener {
        public int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so one set after the images are built still
            // receives clicks.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * The position is an index into the list passed to setList.
         */
        void onItemClick(View view, int position);
    }
}
