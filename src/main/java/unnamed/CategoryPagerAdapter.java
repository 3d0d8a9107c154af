/*
 * Supplies swipeable category pages for a ViewPager and reads all data from the hosting activity.
 * Type 0 casts the activity to MenuActivity and pages over categoryList; any other type casts it
 * to SubMenuActivity and pages over subcategories. instantiateItem inflates a swipe_item page,
 * sizes its image, attaches a click listener, binds the title and picture, and adds the page to
 * the container. destroyItem removes the page again. The activity passed in must match the type,
 * or the casts throw ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.MenuActivity;
import com.syrerix.BuenoTU.R;
import com.syrerix.BuenoTU.SubMenuActivity;
import com.syrerix.BuenoTU.model.Category;

public final class CategoryPagerAdapter
        extends PagerAdapter {
    /**
     * Selects the data source: 0 reads MenuActivity.categoryList, and any other value reads
     * SubMenuActivity.subcategories.
     */
    public final int type;
    public final AppCompatActivity activity;

    public CategoryPagerAdapter(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The count is read from the activity's list on every call, so it tracks that list's
        // current size.
        switch (this.type) {
            case 0:
                return ((MenuActivity) this.activity).categoryList.size();
            default:
                return ((SubMenuActivity) this.activity).subcategories.size();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        switch (this.type) {
            case 0: {
                // The view is inflated without attaching it, because it is added explicitly
                // further down.
                ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swipe_item, viewGroup, false);
                TextView textView = (TextView) view.findViewById(R.id.title);
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                MenuActivity menuActivity = (MenuActivity) this.activity;
                // Each image takes a sixth of the screen width.
                int width = menuActivity.getResources().getDisplayMetrics().widthPixels / 6;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                imageView.setLayoutParams(layoutParams);
                // The listener receives the page position and code 0; the other branch passes code
                // 3 instead.
                imageView.setOnClickListener(new ItemClickListener(this, position, 0));
                Category category = (Category) menuActivity.categoryList.get(position);
                // A null entry leaves the title and image at their layout defaults.
                if (category != null) {
                    textView.setText(category.title);
                    // Id 0 gets the bundled favorites drawable. Other ids load category.image
                    // through Glide, which shows default_cover until the load finishes.
                    if (category.id == 0) {
                        imageView.setImageResource(R.drawable.favorites);
                    } else {
                        Glide.with(menuActivity).load(category.image).placeholder(R.drawable.default_cover).into(imageView);
                    }
                }
                // The page view is returned as the key object, which is what isViewFromObject
                // relies on.
                viewGroup.addView(view, 0);
                return view;
            }
            default: {
                ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swipe_item, viewGroup, false);
                TextView textView = (TextView) view.findViewById(R.id.title);
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                SubMenuActivity subMenuActivity = (SubMenuActivity) this.activity;
                int width = subMenuActivity.getResources().getDisplayMetrics().widthPixels / 6;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(new ItemClickListener(this, position, 3));
                Category category = (Category) subMenuActivity.subcategories.get(position);
                if (category != null) {
                    textView.setText(category.title);
                    if (category.id == 0) {
                        imageView.setImageResource(R.drawable.favorites);
                    } else {
                        Glide.with(subMenuActivity).load(category.image).placeholder(R.drawable.default_cover).into(imageView);
                    }
                }
                viewGroup.addView(view, 0);
                return view;
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
