/*
 * Shows a centered loading dialog: a tip text next to an image that animates while the dialog is
 * visible. The constructor inflates the layout, sets the text, loads the animation according to
 * animStyle and centers the window. show() starts the animation once the dialog has been shown.
 */
package com.selsatec.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;

public class AProgressDialog extends Dialog
{
    //显示的文字  
    public String message = null;
    //文字对象  
    public TextView tipTextView = null;
    //动画图片  
    public ImageView loadingImageView = null;
    //动画  
    public Animation loadingAnimation = null;
    /**
     * This default is replaced by normalStyle1 in the constructor.
     */
    public AnimStyle animStyle = AnimStyle.colorFullStyle;

    public enum AnimStyle
    {
    	//普通样式、大图样式1
    	normalStyle1,
    	//炫彩样式
    	colorFullStyle;
    }
    
    public AProgressDialog(Context context, String loadText)
	{
        //Dialog的style  
		super(context, R.style.widget_loading_dialog);

    	this.message = loadText;
		// Because the style is forced here, the branch below always loads the animation, so show()
		// never starts a null animation.
		this.animStyle = AnimStyle.normalStyle1;
        //widget_progress_dialog.xml  
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_progress_dialog, null);
        //加载布局  
        LinearLayout layout = view.findViewById(R.id.widget_progress_dialog_view);
        //图片  
        loadingImageView = view.findViewById(R.id.widget_progress_dialog_img);
        //提示文字  
        tipTextView = view.findViewById(R.id.widget_progress_dialog_tipTextView);
        //加载动画
        if(this.animStyle == AnimStyle.normalStyle1)
        {
        	loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.widget_loading_big1);
        }

        // 提示文字
		tipTextView.setText(this.message);

        // The inflated layout fills the dialog window.
        setContentView(layout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
      
        getWindow().getAttributes().gravity = Gravity.CENTER;  
    } 
    
    
    /**
     * The animation starts only after super.show(), so it runs each time the dialog appears.
     */
    @Override  
    public void show()
    {
        super.show();  
        //在显示的时候播放动画  
        loadingImageView.startAnimation(loadingAnimation);  
    }
}
