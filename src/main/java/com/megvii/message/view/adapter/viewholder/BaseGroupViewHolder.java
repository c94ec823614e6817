/*
 * Builds a group chat's avatar as a grid of up to nine square images inside a given LinearLayout.
 * showHead picks rows and columns from the item count and sizes each tile from the container's set
 * height. It then fills rows of tiles made by getImageView, each showing one path or the
 * placeholder.
 */
package com.megvii.message.view.adapter.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;

import java.util.List;

public abstract class BaseGroupViewHolder<T> extends BaseViewHolder<T> {
    public BaseGroupViewHolder(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
    }

    /**
     * Makes one square tile, svWidth on each side, with a margin of spacing on all four sides. An
     * empty or null path shows the placeholder icon without starting a load.
     */
    private ImageView getImageView(int svWidth, String path, int spacing) {

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(svWidth, svWidth);
        linearParams.setMargins(spacing, spacing, spacing, spacing);

        imageView.setLayoutParams(linearParams);
        if (!TextUtils.isEmpty(path)) {
            CommonUtils.loadImage(context, path, imageView, R.mipmap.icon_server_fkyy, false);
        } else {
            imageView.setImageResource(R.mipmap.icon_server_fkyy);
        }
        return imageView;
    }

    //展示群聊头像
    @SuppressLint("WrongConstant")
    public void showHead(LinearLayout container, List<String> data) {
        // Clears the tiles from any earlier bind, so rebinding the same container does not add to
        // them.
        container.removeAllViews();

        int width = (int) container.getLayoutParams().width;
        float height = (float) container.getLayoutParams().height;
        // Caps the grid at nine tiles, and shows one placeholder tile when the list is empty.
        int sum = data.size() > 9 ? 9 : data.size();
        if(sum==0) {
            sum=1;
        }
        float realRow = getRows(sum);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        int[] realRowCel = getSize(sum);
        // There is one more gap than columns. Example, if dp_2 gives 4px, the height is 100px and
        // there are four paths: 2 columns, allSpacing 12, 2 rows and tiles of round(88/2)=44. A
        // row then takes 2+2·(2+44+2)+2=100.
        int allSpacing = (realRowCel[1] + 1) * spacing;
        if (sum == 1) {
            allSpacing = 0;
            spacing = 0;
        }

        // For five or six items, getRows gives 3 while getSize lays out 2 rows of 3. Tiles are
        // therefore a third of the height, matching the three columns.
        int itemWidth = Math.round((height - allSpacing) / realRow);

        int spSize = spacing / 2;
        container.setPadding(spSize, spSize, spSize, spSize);
        for (int i = 0; i < realRowCel[0]; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < realRowCel[1]; j++) {
                int index = (realRowCel[1] * i) + j;
                if (index < sum) {
                    ImageView imageView = getImageView(itemWidth, index < data.size() ? data.get(index) : "", spSize);
                    linearLayout.addView(imageView);
                }
            }
            // Inserting each row at index 0 puts later rows before earlier ones. With five items,
            // the first child holds items 3 and 4 and the last holds items 0 to 2.
            container.addView(linearLayout, 0);
        }

    }

    /**
     * 获取行数
     */
    private float getRows(int size) {
        if (size >= 2 && size <= 4) {
            return 2f;
        } else if (size > 4) {
            return 3f;
        }
        return 1f;
    }

    /**
     * 获取行列数量
     */
    private int[] getSize(int size) {
        if (size >= 2 && size <= 6) {
            return new int[]{2, size > 4 ? 3 : 2};
        }
        if (size > 6) {
            return new int[]{3, 3};
        }
        return new int[]{1, 1};
    }

}
