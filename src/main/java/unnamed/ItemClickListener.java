/*
 * Click handler shared by several lists; the kind passed as the third constructor argument picks
 * which list the clicked position indexes and which screen opens. Kind 0 and any kind other than 1
 * or 2 read a category from the pager adapter's activity and route it by sub-categories and
 * category type. Kinds 1 and 2 read a movie or series from the adapter's items and open its
 * details screen. Screens are started from the adapter's activity, with extras carrying the
 * content type plus category, sub-category and item ids.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.MenuActivity;
import com.syrerix.BuenoTU.MovieActivity;
import com.syrerix.BuenoTU.MovieDetailsActivity;
import com.syrerix.BuenoTU.SerieActivity;
import com.syrerix.BuenoTU.SerieDetailsActivity;
import com.syrerix.BuenoTU.SubMenuActivity;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Movie;
import com.syrerix.BuenoTU.model.Serie;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Branch selector set from the constructor's third argument: 0 menu categories, 1 movies, 2
     * series, anything else sub-categories.
     */
    public final int id;
    /**
     * Index into the list chosen by id; it is read at click time, so it must still match the
     * list's current contents.
     */
    public final int position;
    /**
     * Adapter the list and activity come from. Its class must fit id: a CategoryPagerAdapter for 0
     * and the default, a MovieAdapter for 1 and a SerieAdapter for 2, or the cast throws
     * ClassCastException.
     */
    public final Object owner;

    public ItemClickListener(Object obj, int position, int kind) {
        this.id = kind;
        this.owner = obj;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.id;
        int index = this.position;
        Object obj = this.owner;
        switch (kind) {
            case 0:
                CategoryPagerAdapter adapter = (CategoryPagerAdapter) obj;
                Category category = (Category) ((MenuActivity) adapter.activity).categoryList.get(index);
                // A null entry makes the click a no-op.
                if (category != null) {
                    // A category with sub-categories opens the sub-menu whatever its type; only a
                    // leaf category is routed by type.
                    if (category.categories.isEmpty()) {
                        int type = category.type;
                        AppCompatActivity activity = adapter.activity;
                        // Type 1 opens the live player, 2 the movie list and 3 the series list;
                        // any other type does nothing.
                        if (type == 1) {
                            Intent intent = new Intent((MenuActivity) activity, LivePlayer.class);
                            // NO_ANIMATION suppresses the platform transition when the list screen
                            // opens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // Only TYPE and CATEGORY_ID are sent from the top-level menu.
                            intent.putExtra("TYPE", ((MenuActivity) activity).contentType);
                            intent.putExtra("CATEGORY_ID", category.id);
                            ((MenuActivity) activity).startActivity(intent);
                            return;
                        } else if (type == 2) {
                            Intent intent2 = new Intent((MenuActivity) activity, MovieActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent2.putExtra("TYPE", ((MenuActivity) activity).contentType);
                            intent2.putExtra("CATEGORY_ID", category.id);
                            ((MenuActivity) activity).startActivity(intent2);
                            return;
                        } else if (type != 3) {
                            return;
                        } else {
                            Intent intent3 = new Intent((MenuActivity) activity, SerieActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent3.putExtra("TYPE", ((MenuActivity) activity).contentType);
                            intent3.putExtra("CATEGORY_ID", category.id);
                            ((MenuActivity) activity).startActivity(intent3);
                            return;
                        }
                    } else {
                        Intent intent3 = new Intent((MenuActivity) adapter.activity, SubMenuActivity.class);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent3.putExtra("TYPE", ((MenuActivity) adapter.activity).contentType);
                        intent3.putExtra("CATEGORY_ID", category.id);
                        ((MenuActivity) adapter.activity).startActivity(intent3);
                        return;
                    }
                } else {
                    return;
                }

            case 1:
                MovieAdapter movieAdapter = (MovieAdapter) obj;
                Movie movie = (Movie) movieAdapter.items.get(index);
                if (movie != null) {
                    // The details launch copies TYPE, CATEGORY_ID and SUBCATEGORY_ID from the
                    // hosting MovieActivity and adds the movie's id; unlike the menu branches, it
                    // sets no NO_ANIMATION flag.
                    MovieActivity movieActivity = (MovieActivity) movieAdapter.activity;
                    int movieId = movie.id;
                    Intent intent4 = new Intent(movieActivity, MovieDetailsActivity.class);
                    intent4.putExtra("TYPE", movieActivity.contentType);
                    intent4.putExtra("CATEGORY_ID", movieActivity.categoryId);
                    intent4.putExtra("SUBCATEGORY_ID", movieActivity.subCategoryId);
                    intent4.putExtra("MOVIE_ID", movieId);
                    movieActivity.startActivity(intent4);
                    return;
                } else {
                    return;
                }

            case 2:
                // Mirrors the movie branch for series, sending SERIE_ID to SerieDetailsActivity.
                SerieAdapter serieAdapter = (SerieAdapter) obj;
                Serie serie = (Serie) serieAdapter.items.get(index);
                if (serie != null) {
                    SerieActivity serieActivity = (SerieActivity) serieAdapter.activity;
                    int serieId = serie.id;
                    Intent intent5 = new Intent(serieActivity, SerieDetailsActivity.class);
                    intent5.putExtra("TYPE", serieActivity.contentType);
                    intent5.putExtra("CATEGORY_ID", serieActivity.categoryId);
                    intent5.putExtra("SUBCATEGORY_ID", serieActivity.subCategoryId);
                    intent5.putExtra("SERIE_ID", serieId);
                    serieActivity.startActivity(intent5);
                    return;
                }
                return;

            default:
                CategoryPagerAdapter subAdapter = (CategoryPagerAdapter) obj;
                // Sub-menu branch: CATEGORY_ID stays the parent id held by SubMenuActivity, and
                // SUBCATEGORY_ID is the clicked entry's id. For example, with categoryId 7 and a
                // type 2 entry of id 12, MovieActivity opens with CATEGORY_ID 7 and SUBCATEGORY_ID
                // 12.
                Category subCategory = (Category) ((SubMenuActivity) subAdapter.activity).subcategories.get(index);
                if (subCategory != null) {
                    int type = subCategory.type;
                    AppCompatActivity subActivity = subAdapter.activity;
                    // Same type mapping as the top-level menu; unknown types are ignored.
                    if (type == 1) {
                        Intent intent6 = new Intent((SubMenuActivity) subActivity, LivePlayer.class);
                        intent6.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent6.putExtra("TYPE", ((SubMenuActivity) subActivity).contentType);
                        intent6.putExtra("CATEGORY_ID", ((SubMenuActivity) subActivity).categoryId);
                        intent6.putExtra("SUBCATEGORY_ID", subCategory.id);
                        ((SubMenuActivity) subActivity).startActivity(intent6);
                        return;
                    } else if (type == 2) {
                        Intent intent7 = new Intent((SubMenuActivity) subActivity, MovieActivity.class);
                        intent7.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent7.putExtra("TYPE", ((SubMenuActivity) subActivity).contentType);
                        intent7.putExtra("CATEGORY_ID", ((SubMenuActivity) subActivity).categoryId);
                        intent7.putExtra("SUBCATEGORY_ID", subCategory.id);
                        ((SubMenuActivity) subActivity).startActivity(intent7);
                        return;
                    } else if (type != 3) {
                        return;
                    } else {
                        Intent intent8 = new Intent((SubMenuActivity) subActivity, SerieActivity.class);
                        intent8.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent8.putExtra("TYPE", ((SubMenuActivity) subActivity).contentType);
                        intent8.putExtra("CATEGORY_ID", ((SubMenuActivity) subActivity).categoryId);
                        intent8.putExtra("SUBCATEGORY_ID", subCategory.id);
                        ((SubMenuActivity) subActivity).startActivity(intent8);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
