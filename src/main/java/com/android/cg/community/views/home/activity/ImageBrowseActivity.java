/*
 * Full-screen image viewer that pages through the URLs of an ImageBrowseObject in a ViewPager. It
 * starts at the index extra and shows a title such as "2/5", a name for each image and a row of
 * dots marking the current page. init builds the dot layout params, then setAdapter inflates one
 * zoomable page and one dot per URL, picks remote or local loading for each image and attaches the
 * adapter. The page-change listener then updates the title, name and dots. The pager adapter
 * serves the views created once in setAdapter instead of inflating on demand.
 */
package com.android.cg.community.views.home.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.model.response.ImageBrowseObject;
import com.android.cg.community.utils.BackgroundUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

//图片全屏查看界面
@EActivity(R.layout.activity_imageview_browse)
public class ImageBrowseActivity extends BaseActivity {

    @ViewById
    ViewPager viewPager_image_browse;

    /**
     * Must hold the URL list; its size fixes the page count.
     */
    @Extra
    ImageBrowseObject imageBrowseObject;

    /**选择的图片的索引*/
    @Extra
    int index;

    @ViewById
    TextView textView_title,textView_name;

    @ViewById
    LinearLayout layout_point_container;

    /**
     * One page view per image, filled in setAdapter and indexed by pager position.
     */
    private List<View> views = new ArrayList<View>();

    /**
     * Image count, read once in init; the pager count, the dot count and the modulo all use it.
     */
    private int size;
    private List<View> points;

    /**
     * 20 by 20 pixels with 10 px margins; the current dot gets paramsLarge and the rest get
     * paramsSmall.
     */
    private LinearLayout.LayoutParams paramsLarge,paramsSmall;

    @AfterViews
    void init(){
        // Must exist before setAdapter, which adds a dot per image.
        points = new ArrayList<>();

        paramsSmall = new LinearLayout.LayoutParams(20,20);
        paramsSmall.setMargins(10, 10,10, 10);

        paramsLarge = new LinearLayout.LayoutParams(20,20);
        paramsLarge.setMargins(10,10,10,10);


        size = imageBrowseObject.getImageUrls().size();
        // Pages must be in the adapter before setCurrentItem, or the pager has nothing to move to.
        setAdapter();
        viewPager_image_browse.setCurrentItem(index);
        // Shown from 1, e.g. index 2 of 5 gives "3/5".
        textView_title.setText((index+1)+"/"+size);
        // Titles may be null or shorter than the URL list; the resulting exception is caught and
        // the name stays as it is in the layout.
        try{
            textView_name.setText(imageBrowseObject.getTitles().get(index));
        }catch (Exception e){
            e.printStackTrace();
        }
        viewPager_image_browse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The page count equals size, so position % size is the position itself;
                    // position 4 of 5 reads "5/5".
                    textView_title.setText((position % size + 1) + "/" + size);
                    textView_name.setText(imageBrowseObject.getTitles().get(position % size));
                    initPointColor(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so a page object matches only that
            // view.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        // Detaches the cached view without dropping it, so the same view can be added again when
        // the user returns.
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    };

    private void setAdapter(){
        // Each pass makes one page and one dot, keeping views and points aligned with the URL list
        // by index.
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_allimg,null,false);

            PhotoView photoView = (PhotoView) view.findViewById(R.id.imageView_img);
            // FIT_CENTER shows the whole image scaled to fit before any zoom.
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                              @Override
                              public boolean onLongClick(View v) {
                                  return false;
                              }
                          });

            // Titles may be missing or shorter than the URL list; an image without one is a local file.
            List<String> titles = imageBrowseObject.getTitles();
            String title = titles != null && i < titles.size() ? titles.get(i) : null;
            if(title != null && !"".equals(title)){
                ImageLoader.getInstance().displayImage(imageBrowseObject.getImageUrls().get(i), photoView,getOptions());
            }else{
                ImageLoader.getInstance().displayImage("file://" + imageBrowseObject.getImageUrls().get(i), photoView);
            }
            views.add(view);


            // Dots are plain views styled by a background drawable, all small at first.
            View view2 = new View(this);
            view2.setLayoutParams(paramsSmall);
            layout_point_container.addView(view2);
            points.add(view2);
        }
        // Marks the starting dot before the pager is attached.
        initPointColor(index);
        viewPager_image_browse.setAdapter(mPagerAdapter);
    }

    /**
     * Resets every dot to the small drawable and params, then marks index % size; e.g. size 4 and
     * index 6 mark dot 2. Does nothing when there are no images.
     */
    public void initPointColor(int index){
        if(size > 0){
            for(int i=0;i<size;i++){
                BackgroundUtils.setBackground(this, points.get(i), R.drawable.shape_circle_small_1);
                points.get(i).setLayoutParams(paramsSmall);
            }
            BackgroundUtils.setBackground(this, points.get(index%size), R.drawable.shape_circle_small_2);
            points.get(index%size).setLayoutParams(paramsLarge);
        }
    }

    /**
     * Builds a list dialog with no icon or title and a single save-to-album entry.
     */
    public void DialogPhone(final Bitmap bitmap){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setTitle(null);
        final String[] items = {"保存到相册"};
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Click({R.id.imageView_back})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
        }
    }
}
