/*
 * Exercises ListCategoryActivity and the CategoryDao behind it: adding through the toolbar's add
 * dialog, the empty and duplicate checks, renaming from a row's popup menu, deleting with
 * confirmation, and the toolbar search. Each test seeds categories through the dao or drives the
 * screen, then reads names back from a RecyclerView forced through measure and layout. Dialog work
 * is waited out by advancing the main looper clock by fixed amounts: 500 ms before reading a
 * dialog, 1 s after pressing its button. The last test checks that SweetAlertDialog's two show
 * methods pass button taps to the listeners it was given.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.expense.CategoryDao;
import app.expense.ExpenseQuery;

import com.elmera.components.SweetAlertDialog;
import com.elmera.simplekakeibo.model.CategoryClass;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The categories screen, opened as the forms' toolbar opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListCategoryActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Works on the same database the screen reads, so rows saved here appear when the screen
     * loads.
     */
    private final CategoryDao dao = new CategoryDao(context);

    @Test
    public void addedCategoriesAreListedInNameOrder() {
        ListCategoryActivity activity = open();
        add(activity, "Food");
        add(activity, "Bills");
        // On the same screen, new entries appear in the order added (Food, then Bills); reopening
        // loads them sorted by name.
        assertEquals(List.of("Food", "Bills"), names(activity));
        assertEquals(List.of("Bills", "Food"), names(open()));
    }

    @Test
    public void emptyAndDuplicateNamesAreRefused() {
        ListCategoryActivity activity = open();
        add(activity, "Food");
        // The empty name sets an error on the dialog's field and saves nothing.
        TextInputLayout field = add(activity, "");
        assertEquals("Category is required", String.valueOf(field.getError()));
        field = add(activity, "Food");
        assertEquals("Food already exists", String.valueOf(field.getError()));
        // Only the first "Food" was stored.
        assertEquals(1, dao.getAllCategories().size());
    }

    @Test
    public void saveReturnsTheSavedCategory() {
        // Bills is saved first, so a result taken from the wrong row would read "Bills".
        dao.saveCategory(new CategoryClass.Data(5, "Bills", null, null));
        assertEquals("Food", dao.saveCategory(new CategoryClass.Data(3, "Food", null, null)).getCategory_desc());
    }

    @Test
    public void editRenamesAndSetsTheUpdateDate() {
        // Old fixed dates let the rename's new update_date be told apart.
        dao.saveCategory(new CategoryClass.Data(0, "Food", "2020-01-01 10:00:00", "2020-01-01 10:00:00"));
        ListCategoryActivity activity = open();
        row(activity, 0).findViewById(R.id.moreButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invoked directly with action_update; confirm() then fills the dialog's textCategory
        // field and presses the positive button.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_update));
        confirm("Groceries");
        CategoryClass.Data saved = dao.getAllCategories().get(0);
        assertEquals("Groceries", saved.getCategory_desc());
        assertNotEquals("2020-01-01 10:00:00", saved.getUpdate_date());
        assertEquals(List.of("Groceries"), names(activity));
    }

    @Test
    public void deleteRemovesItAndItsExpensesShowUncategorized() {
        int food = dao.saveCategory(new CategoryClass.Data(0, "Food", null, null)).getCategory_id();
        // One expense under Food, dated today, to see how it lists once Food is gone.
        ExpenseListActivityTest.insert(new ExpenseQuery(context), "expense", food, new DateTime(), 5f);
        ListCategoryActivity activity = open();
        row(activity, 0).findViewById(R.id.deleteButton).performClick();
        // 500 ms for the confirmation dialog to show, then 1 s after pressing for the delete and
        // refresh.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(dao.getAllCategories().isEmpty());
        assertTrue(names(activity).isEmpty());
        // The TODAY expense list shows the orphaned expense with "Uncategorized" as its category.
        Intent intent = new Intent(context, ListExpenseActivity.class).setAction("TODAY");
        Activity list = Robolectric.buildActivity(ListExpenseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rows = layout(list);
        assertEquals("Uncategorized", ((TextView) rows.getChildAt(0).findViewById(R.id.textCategory)).getText().toString());
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        for (String name : new String[]{"Food", "Fuel", "Bills"}) {
            dao.saveCategory(new CategoryClass.Data(0, name, null, null));
        }
        ListCategoryActivity activity = open();
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("fu", false);
        // Polls up to 100 times at 20 ms (about 2 s), and names() idles the main looper on each
        // pass.
        for (int i = 0; i < 100 && names(activity).size() != 1; i++) {
            Thread.sleep(20);
        }
        // "fu" matches "Fuel" but not "Food", so the match ignores case.
        assertEquals(List.of("Fuel"), names(activity));
    }

    @Test
    public void searchTypedBeforeTheFirstLoad() {
        dao.saveCategory(new CategoryClass.Data(0, "Food", null, null));
        // Built without open()'s wait, so the query is set before the first load finishes.
        ListCategoryActivity activity = Robolectric.buildActivity(ListCategoryActivity.class).setup().get();
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("fo", false);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The query typed before the first load still filters once it arrives.
        assertEquals(List.of("Food"), names(activity));
    }

    @Test
    public void aSweetDialogRunsTheButtonListenersItIsBuiltWith() {
        ListCategoryActivity activity = open();
        List<Integer> taps = new ArrayList<>();
        SweetAlertDialog scaled = new SweetAlertDialog(activity);
        // The cast picks the CharSequence overload of setMessage.
        scaled.setMessage((CharSequence) null);
        scaled.setPositiveButton(R.string.delete, (d, which) -> taps.add(which));
        AlertDialog first = scaled.showWithScale(false);
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SweetAlertDialog grown = new SweetAlertDialog(activity);
        grown.setNegativeButton(R.string.cancel, (d, which) -> taps.add(which));
        AlertDialog second = grown.showWithTransition(activity.findViewById(R.id.recyclerView), false);
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Each listener receives the which constant of the button pressed, in tap order.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), taps);
        // Both dialogs are dismissed after their button is clicked.
        assertFalse(first.isShowing() || second.isShowing());
    }

    private ListCategoryActivity open() {
        ListCategoryActivity activity = Robolectric.buildActivity(ListCategoryActivity.class).setup().get();
        // 600 ms lets the initial load finish before the caller reads rows.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Types the name into the add dialog and saves; returns the dialog's field. */
    private TextInputLayout add(ListCategoryActivity activity, String name) {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        return confirm(name);
    }

    private static TextInputLayout confirm(String name) {
        // The add and rename dialogs both use this path; getLatestDialog returns whichever was
        // shown most recently.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout field = dialog.findViewById(R.id.textCategory);
        field.getEditText().setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One second for the save and the list refresh to run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return field;
    }

    private static List<String> names(Activity activity) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = layout(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textTitle);
            // Children without a textTitle view are skipped, so only named rows count.
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static View row(Activity activity, int index) {
        return layout(activity).getChildAt(index);
    }

    private static RecyclerView layout(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Same 1080x1920 measure and layout as ExpenseListActivityTest.rows, so the list binds its
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
