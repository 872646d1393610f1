/*
 * Drives the app's screens under Robolectric against BackendStandIn, which starts before each test
 * and stops after it. received(path) returns the form fields of each request that server got.
 * Tests reach the starting state with FirstStartTest.startApp and read or change the local
 * database through StudyTest.db. They wait with AppRunner.settle or launchNext so the background
 * work can finish before they assert. Each test checks both what the server received and what the
 * user sees: dialog titles, toast texts, list rows and the stored control status.
 */
package com.ellevel.www.icebergapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import standin.BackendStandIn;

// The jobs that talk to the back-end, with its stand-in running on this machine.
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void startStandIn() throws Exception {
        BackendStandIn.start();
    }

    @After
    public void stopStandIn() {
        BackendStandIn.stop();
    }

    /**
     * Reads the title of the latest dialog. This works only for a SweetAlertDialog layout with
     * title_text; with no dialog or another type it throws a NullPointerException.
     */
    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    @Test
    public void startChecksTheLicenceAndStaysInTrial() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // On the first start, "guest" is sent as the user name to checkexpiry and as the password
        // to checkinfo, and the reply leaves the app in trial.
        assertEquals("guest", BackendStandIn.received("quizprep.example/app/checkexpiry.php").get(0).get("newusername"));
        assertEquals("guest", BackendStandIn.received("quizprep.example/app/checkinfo.php").get(0).get("password"));
        assertEquals("USER VERSION: TRIAL", ((TextView) main.findViewById(R.id.msversioninfo)).getText().toString());
        assertEquals("trial", StudyTest.db(main).loadmycontrolstatus());
    }

    @Test
    public void activationScreenRefusesACodeAndAnswersAnEmptyOne() throws Exception {
        FirstStartTest.startApp();
        LoginactivityActivity login = Robolectric.buildActivity(LoginactivityActivity.class).setup().get();
        // A click with an empty field must set the error and send nothing, which the empty
        // received list confirms.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter your activation code", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());
        assertTrue(BackendStandIn.received("portal/checkinfo.php").isEmpty());

        ((EditText) login.findViewById(R.id.etPassword)).setText("ICE-2026-0001");
        login.findViewById(R.id.btnLogin).performClick();
        // settle gives the AsyncTask time to post and gives its onPostExecute time to run on the
        // main looper before the toast is read.
        AppRunner.settle(1000);
        assertEquals("ICE-2026-0001", BackendStandIn.received("portal/checkinfo.php").get(0).get("password"));
        assertEquals("ACTIVATION CODE REFUSED", ShadowToast.getTextOfLatestToast());
        assertEquals("trial", StudyTest.db(login).loadmycontrolstatus());
    }

    @Test
    public void paidUserUpdatesTheCourseQuestionsAndReviewShowsThem() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // A control status of "100" makes the user count as paid, which the update path needs;
        // trialUserIsRefusedTheUpdate covers the other case.
        StudyTest.db(main).updatecontrolstatus("100");
        main.findViewById(R.id.msonlinelinear).performClick();
        AppRunner.settle(1000);
        assertEquals("Updates are available!", dialogTitle());
        // Confirming the "Updates are available!" dialog starts the download. The longer settle
        // lets it finish before the result dialog is read.
        AppRunner.confirmLatestDialog();
        AppRunner.settle(1500);
        assertEquals("Your Updated!!", dialogTitle());
        assertEquals("100", StudyTest.db(main).loadmycontrolstatus());

        main.findViewById(R.id.msreviewlinear).performClick();
        MainActivity review = AppRunner.launchNext(MainActivity.class);
        AppRunner.row(review.findViewById(R.id.recycleviewcompetence), 0).performClick();
        quizreview2 pages = AppRunner.launchNext(quizreview2.class);
        androidx.viewpager.widget.ViewPager pager = pages.findViewById(R.id.pager);
        // Five pages are expected for the first competence in the review list, and StudyTest.page
        // gives the view of each one.
        assertEquals(5, pager.getAdapter().getCount());
        boolean shown = false;
        for (int position = 0; position < 5; position++) {
            View page = StudyTest.page(pager, position);
            // The updated question may sit on any page, so every page is checked, and one match is
            // enough.
            shown |= ((TextView) page.findViewById(R.id.questionfragment)).getText().toString().startsWith("What does a radar plot give");
        }
        assertTrue(shown);
    }

    @Test
    public void resetKeepsTheQuestionsWhenTheDownloadFails() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        StudyTest.db(main).updatecontrolstatus("100");
        // Stopping the server before the reset makes the download fail. The course must then still
        // count 8 questions instead of being emptied.
        BackendStandIn.stop();
        main.Resetfunction();
        AppRunner.confirmLatestDialog();
        AppRunner.settle(1500);
        assertEquals("No Updates", dialogTitle());
        assertEquals("8", StudyTest.db(main).loadQuestiontoTotalall("Deck Operational Level"));
    }

    @Test
    public void trialUserIsRefusedTheUpdate() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.msonlinelinear).performClick();
        AppRunner.settle(1000);
        // For a trial user this dialog appears instead of a download, so datadownloadd3.php
        // receives nothing.
        assertEquals("FULL VERSION REQUIRED!", dialogTitle());
        assertTrue(BackendStandIn.received("datadownloadd3.php").isEmpty());
    }

    @Test
    public void examAndPreboardResultsReachTheBackEnd() throws Exception {
        FirstStartTest.startApp();
        // The user data are set before the exams so the name goes out with the results; the exam
        // upload carries it in the field named "password".
        StudyTest.db(org.robolectric.RuntimeEnvironment.getApplication()).updateuserdata("Ana Reyes", "09170000000", "ana@mail.example");
        quiz older = AppRunner.launch(StudyTest.olderScreen(quiz.class));
        for (int question = 1; question <= 4; question++) {
            // The flag is true for every question except the second, so four questions give the
            // expected totalanswer of 3.
            StudyTest.choose(older, question != 2);
            older.findViewById(R.id.button_confirm_next).performClick();
        }
        AppRunner.settle(1000);
        Map<String, String> exam = BackendStandIn.received("quizserver.example/results/insertresult.php").get(0);
        assertEquals("Ana Reyes", exam.get("password"));
        assertEquals("3", exam.get("totalanswer"));

        Mainpreboard board = StudyTest.runPreboard();
        // Abandoning the pre-board and confirming the dialog is what triggers its result upload
        // here.
        board.findViewById(R.id.preboardabandonexam).performClick();
        AppRunner.confirmLatestDialog();
        AppRunner.settle(1000);
        Map<String, String> preboard = BackendStandIn.received("examreview.example/app/insertresult.php").get(0);
        assertEquals("Ana Reyes", preboard.get("username"));
        assertEquals("Deck Operational Level", preboard.get("viewtype"));
    }

    /**
     * Posts one pre-board result straight to the server, without the app, so ranking tests can
     * seed data. The values are not URL-encoded, so they must be plain letters and digits. Any
     * status other than 200 fails the test.
     */
    static void postResult(String username, String average) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://www.examreview.example/app/insertresult.php").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + username + "&viewtype=Deck&session=1&average=" + average).getBytes("UTF-8"));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void rankingListsTheStoredPreboardResultsInRankOrder() throws Exception {
        // The lower average is posted first. The test can then tell ordering by average from
        // ordering by arrival: the 91 row must come first with rank "1", and the 72 row second.
        postResult("Ben", "72");
        postResult("Cora", "91");
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.msranking).performClick();
        MainPurchaseOnline ranking = AppRunner.launchNext(MainPurchaseOnline.class);
        AppRunner.settle(1000);
        RecyclerView list = ranking.findViewById(R.id.purchase_recycleview);
        assertEquals("Cora", ((TextView) AppRunner.row(list, 0).findViewById(R.id.pb_onlineusername)).getText().toString());
        assertEquals("1", ((TextView) AppRunner.row(list, 0).findViewById(R.id.pb_onlinetop)).getText().toString());
        assertEquals("Ben", ((TextView) AppRunner.row(list, 1).findViewById(R.id.pb_onlineusername)).getText().toString());
    }

    @Test
    public void emailMessageIsKeptAndAnEmptyNameIsAnswered() throws Exception {
        FirstStartTest.startApp();
        // The three other fields are filled first, so an empty complete name is the only possible
        // cause of the refusal.
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.emailcontactnumber)).setText("09171112222");
        ((EditText) email.findViewById(R.id.emailmyemail)).setText("ana@mail.example");
        ((EditText) email.findViewById(R.id.emailmymessage)).setText("I want the full version");
        email.findViewById(R.id.emailbutton).performClick();
        assertEquals("Complete Name is required", ((EditText) email.findViewById(R.id.emailcompletename)).getError().toString());
        assertTrue(BackendStandIn.received("emailresult.php").isEmpty());

        ((EditText) email.findViewById(R.id.emailcompletename)).setText("Ana Reyes");
        email.findViewById(R.id.emailbutton).performClick();
        // The 1.5-second settle covers the post and the dialog shown after it.
        AppRunner.settle(1500);
        List<Map<String, String>> kept = BackendStandIn.received("exam-review.example/mobile/emailresult.php");
        assertEquals("I want the full version", kept.get(0).get("mymessage"));
        assertEquals("RESULT", dialogTitle());
    }

    @Test
    public void withTheStandInStoppedTheScreensTakeTheOfflinePaths() throws Exception {
        // With the server stopped before the start, each screen must take its offline path. The
        // version label still shows trial, activation shows the no-connection toast, and the
        // ranking list gets no adapter.
        BackendStandIn.stop();
        Mainselection main = FirstStartTest.startApp();
        assertEquals("USER VERSION: TRIAL", ((TextView) main.findViewById(R.id.msversioninfo)).getText().toString());
        LoginactivityActivity login = Robolectric.buildActivity(LoginactivityActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPassword)).setText("ICE-2026-0001");
        login.findViewById(R.id.btnLogin).performClick();
        AppRunner.settle(1000);
        assertEquals("No connection to the server, please try again", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.msranking).performClick();
        MainPurchaseOnline ranking = AppRunner.launchNext(MainPurchaseOnline.class);
        AppRunner.settle(1000);
        assertEquals(null, ((RecyclerView) ranking.findViewById(R.id.purchase_recycleview)).getAdapter());
    }

    @Test
    public void versionLabelShowsThePromoImageFromTheBackEnd() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.msversioninfo).performClick();
        AppRunner.settle(1500);
        // Exactly one request for the image is expected, so fetching it twice would fail this
        // check.
        assertEquals(1, BackendStandIn.received("portal/promo/mainselection.jpg").size());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.promoimage) != null);
    }

    @Test
    public void reviewTellsTheBackEndThatTheUserEntered() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.msreviewlinear).performClick();
        // Opening review sends the userenter request, and settle lets that background task finish
        // after the screen is created.
        AppRunner.launchNext(MainActivity.class);
        AppRunner.settle(1000);
        Map<String, String> entered = BackendStandIn.received("quizprep.example/app/userenter.php").get(0);
        assertEquals("guest", entered.get("username"));
        assertEquals("Deck Operational Level", entered.get("viewtype"));
    }
}
