package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The carousel's look: the page in the middle at full size, its neighbours smaller and dimmer.
 */
public final class PagerTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        // With the pager's padding, the centred page sits at the offset of its left padding.
        ViewPager pager = (ViewPager) page.getParent();
        float offset = pager == null || pager.getMeasuredWidth() == 0 ? 0f
                : (float) pager.getPaddingLeft() / (pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight());
        float distance = Math.min(1f, Math.abs(position - offset));
        page.setScaleX(1f - 0.25f * distance);
        page.setScaleY(1f - 0.25f * distance);
        page.setAlpha(1f - 0.5f * distance);
    }
}
