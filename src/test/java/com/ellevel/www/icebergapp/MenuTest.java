/*
 * Most tests start the app with FirstStartTest.startApp and then drive one part of Mainselection,
 * either by clicking its views or by calling its drawer listener through drawerItem. Each activity
 * a step starts is followed through AppRunner. Results are read from views, toasts, dialog titles
 * and started intents, or from the database through StudyTest.db. The last tests build some
 * screens directly with Robolectric instead of reaching them by a click. These are DrawerActivity,
 * newaccess, PromosActivity, viewingonly, registrationActivity, promo1Activity and
 * Quiz2022Activity, plus Competenceadapter on a list built in the test.
 */
package com.ellevel.www.icebergapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.santalu.maskedittext.MaskEditText;
import com.zalraria.DrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import you.thiago.carouselview.CarouselView;

// Mainselection's remaining screens, its drawer, and the screens that nothing opens.
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Passes the drawer's own menu item straight to the listener, so the drawer never has to open;
     * findItem gives null for an id that is not in that menu.
     */
    static void drawerItem(Mainselection main, int id) {
        NavigationView drawer = main.findViewById(R.id.mainnavigationview);
        main.onNavigationItemSelected(drawer.getMenu().findItem(id));
    }

    @Test
    public void mainMenuShowsItsSixTilesLabelledAndNoBlankButton() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        View screen = main.getWindow().getDecorView();
        // Tiles are measured after AppRunner.layout. Each must have a height above zero and at
        // least one visible text, so a tile that collapses or loses its label fails.
        AppRunner.layout(screen);
        for (int id : new int[]{R.id.msquizlinear, R.id.msreviewlinear, R.id.msonlinelinear, R.id.mssearchquestions, R.id.mspreboard, R.id.msranking}) {
            View tile = main.findViewById(id);
            assertTrue(tile.getHeight() > 0 && !AppRunner.visibleTexts(tile).isEmpty());
        }
        // The four QSBtn buttons must be GONE, not merely INVISIBLE, since an invisible view still
        // takes room.
        for (int id : new int[]{R.id.QSBtn1, R.id.QSBtn2, R.id.QSBtn3, R.id.QSBtn4}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void mainchoicesListsReviewAndExamForTheShippedTrialUser() throws Exception {
        FirstStartTest.startApp();
        mainchoiceslistview choices = Robolectric.buildActivity(mainchoiceslistview.class).setup().get();
        // The user the app ships with must get exactly two choices.
        assertEquals(2, ((RecyclerView) choices.findViewById(R.id.mainchoicerecycleview)).getAdapter().getItemCount());
    }

    @Test
    public void registrationLeadsTheGuestToTheInformationScreen() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // With no user details stored, registration must first show the "Setup information first"
        // dialog; confirming it must start informationActivity.
        drawerItem(main, R.id.MainselRegistration);
        assertEquals("Setup information first", BackendTest.dialogTitle());
        AppRunner.confirmLatestDialog();
        AppRunner.launchNext(informationActivity.class);
    }

    @Test
    public void registrationShowsANonPayingUserHowToBuy() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // Once details are stored, the same item must open PaymentInformation instead. Its notify
        // button must start EmailActivity, and its link must open Mainselection.FACEBOOK_URL.
        StudyTest.db(main).updateuserdata("Ana Reyes", "09170000000", "ana@mail.example");
        drawerItem(main, R.id.MainselRegistration);
        PaymentInformation payment = AppRunner.launchNext(PaymentInformation.class);
        payment.findViewById(R.id.paymentnotify).performClick();
        AppRunner.launchNext(EmailActivity.class);
        payment.findViewById(R.id.payment_information_linkfacebook).performClick();
        // The link is opened as a plain ACTION_VIEW intent on the URL, so any app that handles
        // such links can show the page.
        Intent page = AppRunner.nextStartedActivity(1000);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Mainselection.FACEBOOK_URL, page.getDataString());
    }

    @Test
    public void searchListsTheQuestionsThatHoldTheWordsAndAnswersAnEmptySearch() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.mssearchquestions).performClick();
        activitysearch search = AppRunner.launchNext(activitysearch.class);
        // Pressing search with nothing typed must answer with a toast.
        search.findViewById(R.id.btnSearchnow).performClick();
        assertEquals("Please type the words of the question to search", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.etSearchQuestions)).setText("ballast");
        search.findViewById(R.id.btnSearchnow).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("ANSWER: To keep stability and immersion", ((TextView) AppRunner.row(list, 1).findViewById(R.id.tvquestioncount)).getText().toString());
    }

    @Test
    public void courseChosenInRequirementsIsTheOneMainselectionShows() throws Exception {
        FirstStartTest.startApp();
        Requirements courses = AppRunner.launchNext(Requirements.class);
        ((CarouselView) courses.findViewById(R.id.carouselView)).setCurrentItem(3);
        courses.findViewById(R.id.Req_ID).performClick();
        Mainselection main = AppRunner.launchNext(Mainselection.class);
        assertEquals("CHANGE: Engine Operational Level", ((TextView) main.findViewById(R.id.mschangeviewtype)).getText().toString());
    }

    @Test
    public void selectionButtonsStoreTheCourse() throws Exception {
        FirstStartTest.startApp();
        selection choice = Robolectric.buildActivity(selection.class).setup().get();
        // btnSelE1 must store "Engine Management Level" and then open Mainselection.
        choice.findViewById(R.id.btnSelE1).performClick();
        assertEquals("Engine Management Level", StudyTest.db(choice).loadmyviewtype());
        AppRunner.launchNext(Mainselection.class);
    }

    @Test
    public void facebookAndRatingItemsStartTheirViewIntents() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // The Requirements screen started during the first start is taken first, so the next
        // intent checked is the one the Facebook item starts.
        AppRunner.launchNext(Requirements.class);
        drawerItem(main, R.id.MainselFacebook);
        Intent page = AppRunner.nextStartedActivity(1000);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("facebook.com/Exam-Portal-Page"));
        drawerItem(main, R.id.MainselRateourapp);
        assertEquals("market://details?id=com.ellevel.www.icebergapp", AppRunner.nextStartedActivity(1000).getDataString());
    }

    @Test
    public void drawerActivityNavigatesAndItsButtonShowsItsSnackbar() throws Exception {
        // visible() attaches the activity's window so its views are shown; the snackbar text check
        // at the end relies on this.
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().visible().get();
        NavigationView items = drawer.findViewById(R.id.nav_view);
        // Selects the gallery item through the menu as a tap would; settle gives navigation time
        // before the current destination is read.
        items.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        AppRunner.settle(100);
        assertEquals(R.id.nav_gallery, Navigation.findNavController(drawer, R.id.nav_host_fragment).getCurrentDestination().getId());
        drawer.findViewById(R.id.fab).performClick();
        AppRunner.settle(100);
        assertTrue(AppRunner.visibleTexts(drawer.getWindow().getDecorView()).contains("Replace with your own action"));
    }

    @Test
    public void newaccessStoresTheNewUser() throws Exception {
        FirstStartTest.startApp();
        newaccess form = Robolectric.buildActivity(newaccess.class).setup().get();
        ((EditText) form.findViewById(R.id.etCompletename)).setText("Lito Cruz");
        ((EditText) form.findViewById(R.id.etExamDate)).setText("6/1/2027");
        form.findViewById(R.id.btnSubmitDetails).performClick();
        // Submitting first asks for confirmation; after it is confirmed, the latest dialog must
        // read "DATA SAVED" and the name must be stored.
        AppRunner.confirmLatestDialog();
        assertEquals("DATA SAVED", BackendTest.dialogTitle());
        assertEquals("Lito Cruz", StudyTest.db(form).loadmycompletename());
    }

    @Test
    public void promosPricesAndStoresTheChosenPromo() throws Exception {
        FirstStartTest.startApp();
        PromosActivity promos = Robolectric.buildActivity(PromosActivity.class).setup().get();
        // Lets pending main-looper work finish before text is typed, so the price shown follows
        // the typed list.
        AppRunner.settle(50);
        ((MaskEditText) promos.findViewById(R.id.promocompetencelist)).setText("1-2");
        assertEquals("COST: 3000 PHP < 2 Competence", ((TextView) promos.findViewById(R.id.promocost)).getText().toString());
        promos.findViewById(R.id.promosubmitbutton).performClick();
        assertEquals("PER COMPETENCE", StudyTest.db(promos).loadmypromodetails());
        assertEquals("1-2", StudyTest.db(promos).loadmycompetenceno());
    }

    @Test
    public void viewingonlyShowsOneQuestionAtATimeWithItsAnswer() throws Exception {
        FirstStartTest.startApp();
        viewingonly viewing = Robolectric.buildActivity(viewingonly.class).setup().get();
        // The counter shows position and total. The answer dialog must be confirmed before it
        // moves from 1/8 to 2/8.
        assertEquals("Question: 1/8", ((TextView) viewing.findViewById(R.id.tvView2)).getText().toString());
        viewing.findViewById(R.id.btnViewing1).performClick();
        assertEquals("The Answer Is", BackendTest.dialogTitle());
        AppRunner.confirmLatestDialog();
        assertEquals("Question: 2/8", ((TextView) viewing.findViewById(R.id.tvView2)).getText().toString());
    }

    @Test
    public void competenceListBindsItsRowsWithTheirPictures() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // The adapter is set on a RecyclerView made here, not taken from a layout. Its single row
        // carries the passed drawable, and binding it must leave a non-null image.
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(main));
        list.setAdapter(new Competenceadapter(java.util.Collections.singletonList(
                new ListofCompetence5("Competence: 1", "Plan and conduct a passage", "PASSED!", R.drawable.passedimage, "Function 1")), main));
        View row = AppRunner.row(list, 0);
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.ImageViewStatus)).getDrawable() != null);
    }

    @Test
    public void screensWithNoRouteOpenWithTheirLayouts() throws Exception {
        FirstStartTest.startApp();
        // Each screen must get through setup() without throwing. Only Quiz2022Activity is checked
        // further: showing its content must make its next button visible.
        Robolectric.buildActivity(registrationActivity.class).setup();
        Robolectric.buildActivity(promo1Activity.class).setup();
        Quiz2022Activity quiz = Robolectric.buildActivity(Quiz2022Activity.class).setup().get();
        quiz.findViewById(R.id.quizbtnshowcontent_2022).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz2nextbtn_2022).getVisibility());
    }
}
