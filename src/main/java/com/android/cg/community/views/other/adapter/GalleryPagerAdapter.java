/*
 * Endless image carousel for a ViewPager. The constructor builds one ImageView and one indicator
 * dot per image URL, and puts the dots into the supplied container. instantiateItem maps the huge
 * virtual page index back onto that fixed set of ImageViews and loads the URL into it. Tapping any
 * image opens the image browser at that image. initPointColor highlights the dot for a given page,
 * and it needs the views built by initView, which the constructor runs.
 */
package com.android.cg.community.views.other.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.cg.community.R;
import com.android.cg.community.model.response.ImageBrowseObject;
import com.android.cg.community.utils.BackgroundUtils;
import com.android.cg.community.utils.ImageLoaderUtils;
import com.android.cg.community.views.home.activity.ImageBrowseActivity_;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter
{
    private Context context;

    /**
     * One ImageView per URL, index-aligned with listObjects and points. Pages reuse these views
     * instead of creating new ones.
     */
    private List<ImageView> lists;

    /** 轮播图片地址 */
    private List<String> listObjects;
    /** 控制轮播图片的点 */
    private LinearLayout layout_point_container;
    /** 点集合 */
    private List<View> points;
    /** 添加控件 */
    private LinearLayout.LayoutParams imageViewParams;
    /**
     * Both are 20x20 with 10px margins, so the selected dot differs from the others only by its
     * background.
     */
    private LinearLayout.LayoutParams paramsSmall, paramsLarge;
	private DisplayImageOptions options = ImageLoaderUtils.getDisplayImageOptions565(R.drawable.loading_img);
	private String goodsid;
	
	/**
	 * Runs from the constructor after the fields are set. It needs layout_point_container and
	 * listObjects to be assigned first.
	 */
	private void initView()
    {
        lists = new ArrayList<ImageView>();
        points = new ArrayList<View>();
        imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        paramsSmall = new LinearLayout.LayoutParams(20, 20);
        paramsSmall.setMargins(10, 10, 10, 10);

        paramsLarge = new LinearLayout.LayoutParams(20, 20);
        paramsLarge.setMargins(10, 10, 10, 10);
        if (listObjects != null && listObjects.size() > 0){
            for (int i = 0; i < listObjects.size(); i++)
            {
            	// Since i never reaches the list size, index equals i. It is captured as final so
            	// each click listener opens its own image.
            	final int index = i %listObjects.size();
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(imageViewParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lists.add(imageView);
                
                imageView.setOnClickListener(new View.OnClickListener() {
                	
					@Override
					public void onClick(View v) {
						//点击图片进入详情
						List<String> titles = new ArrayList<String>();
						List<String> staffID = new ArrayList<String>();
						List<String> imageUrls = new ArrayList<String>();
						// Builds three parallel lists of equal length for the browser: a title "1"
						// and an empty staff id for every URL, plus the URL itself.
						for (String img : listObjects) {
							titles.add("1");
							staffID.add("");
							imageUrls.add(img);
						}
						ImageBrowseObject imageBrowseObject = new ImageBrowseObject(titles, staffID, imageUrls); 
						ImageBrowseActivity_.intent(context).imageBrowseObject(imageBrowseObject).index(index).start();
					}
				});
                
                // 添加点
                View view = new View(context);
                view.setLayoutParams(paramsSmall);
                // Dots are only added to the container here. The existing children are not removed
                // first.
                layout_point_container.addView(view);
                points.add(view);
                
            }
        }
        // 初始化点的颜色
        initPointColor(0);
    }

    /**
     * 初始化点的颜色
     * 
     * @param position
     */
    public void initPointColor(int position)
    {
    	// The size guard keeps the modulo below from dividing by zero when there are no images.
    	int size = listObjects != null ? listObjects.size() : 0;
        // 初始化点的颜色
        if(listObjects != null && size > 0){
        	for (int i = 0; i < size; i++)
            {
        		BackgroundUtils.setBackground(context,points.get(i), R.drawable.shape_circle_small_1); 
        		points.get(i).setLayoutParams(paramsSmall);
            }
            // 当前页码点变色;position是当前页码第一次显示的时候position是0;数据根据轮播图片数量变化
        	BackgroundUtils.setBackground(context,points.get(position % size),R.drawable.shape_circle_small_2);
            points.get(position % size).setLayoutParams(paramsLarge);
        }
    }

    public GalleryPagerAdapter(Context context,
            LinearLayout layout_point_container, List<String> listObjects, String goodsid)
    {
        this.context = context;
        this.layout_point_container = layout_point_container;
        this.listObjects = listObjects;
        this.goodsid = goodsid;
        initView();
    }

    /**
     * 判断是否是一个体
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    /**
     * 无限的ViewPager
     */
    @Override
    public int getCount()
    { return lists.isEmpty() ? 0 : Integer.MAX_VALUE; }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    }

    /**
     * 展示图片更换
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Wraps the virtual page onto a real image. For example, position 5 with 3 images gives 2.
        // A negative remainder such as -1 becomes 3 + (-1) = 2.
        position = position % lists.size();
        if (position < 0)
        {
            position = lists.size() + position;
        }
        ImageView view = lists.get(position);

        ImageLoader.getInstance().displayImage(listObjects.get(position),
                view, options);

        // The same ImageView can still be attached to the pager from an earlier virtual page.
        // Android throws if a view that already has a parent is added again, so it is detached
        // first.
        ViewParent vp = view.getParent();
        if (vp != null)
        {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }

        container.addView(view);
        return view;
    }
}
