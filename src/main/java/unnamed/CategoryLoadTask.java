/*
 * Works in two phases. doInBackground fetches and parses the category JSON into the task's own
 * loaded list. onPostExecute, on the UI thread, then appends that list to the Global list of this
 * kind and to the activity's categoryList. A failed fetch or parse returns FALSE and leaves both
 * shared lists untouched. The carousel adapter is set only when the activity's list is non-empty.
 */
package unnamed;

import android.os.AsyncTask;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.MenuActivity;
import com.syrerix.BuenoTU.model.Category;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the categories of kind 0 live, 1 movies or 2 series, each with its subcategories ("list"),
 * into Global's list of that kind, then shows them in the MenuActivity's carousel.
 */
public final class CategoryLoadTask extends AsyncTask {
    public final MenuActivity activity;
    public final int kind;
    /**
     * Filled off the UI thread and read only in onPostExecute, so the shared lists change only on
     * the main thread.
     */
    public final ArrayList<Category> loaded = new ArrayList<Category>();

    public CategoryLoadTask(MenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String url = kind == 0 ? Global.getLiveCategories() : kind == 1 ? Global.getMovieCategories() : Global.getSerieCategories();
        String content = HttpUtil.fetch(url);
        if (content == null) {
            return Boolean.FALSE;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Category category = parse(object);
                JSONArray list = object.optJSONArray("list");
                for (int j = 0; list != null && j < list.length(); j++) {
                    category.categories.add(parse(list.getJSONObject(j)));
                }
                loaded.add(category);
            }
        } catch (Exception e) {
            // Cleared so a half-parsed response is never published; one bad entry voids the whole
            // load.
            loaded.clear();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private Category parse(JSONObject object) throws Exception {
        Category category = new Category();
        category.id = object.getInt("id");
        // kind counts from 0 and Category.type from 1: kind 1 gives type 2.
        category.type = kind + 1;
        category.title = object.getString("name");
        // The null fallback leaves image null when the icon key is absent.
        category.image = object.optString("icon", null);
        return category;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (!(Boolean) result) {
            return;
        }
        (kind == 0 ? Global.liveList : kind == 1 ? Global.movieList : Global.serieList).addAll(loaded);
        activity.categoryList.addAll(loaded);
        if (!activity.categoryList.isEmpty()) {
            MenuActivity.viewPager.setAdapter(new CategoryPagerAdapter(activity, 0));
        }
    }
}
