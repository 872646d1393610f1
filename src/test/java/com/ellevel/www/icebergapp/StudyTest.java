/*
 * The helpers walk from Mainselection's tiles to each study screen: openReview reaches quizreview2
 * and startExam reaches quiz2. startPreboard and runPreboard go through preboard and back to
 * Mainpreboard. olderScreen builds intents for the older screens, which read a course and a
 * competence from extras. Answers are chosen by reading the right one from the database for the
 * question shown, then clicking it or another option, so the tests don't depend on option order.
 * Timers move by idling Robolectric's paused main looper, and dialogs and toasts are read back
 * through its shadows. db is also used by DatabaseTest and MenuTest.
 */
package com.ellevel.www.icebergapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// The study jobs reached from Mainselection's tiles: review, exam, pre-board exam, text size and results.
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Opens a new adapter on each call, so a test can read what an activity has just stored
     * without keeping one around.
     */
    static dbadapter db(android.content.Context context) {
        dbadapter db = new dbadapter(context);
        db.openDB();
        return db;
    }

    /** The page of the pager that shows the question at the position. */
    static View page(ViewPager pager, int position) {
        // Finds the page by the number it shows, not by child index, because a ViewPager keeps the
        // current page and its neighbours as children in no fixed order.
        pager.setCurrentItem(position);
        AppRunner.layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView number = pager.getChildAt(i).findViewById(R.id.questionnumber);
            String shown = number == null ? "" : number.getText().toString();
            // && binds tighter than ||, so "FINISH" is accepted only for the last position. With 8
            // pages, for example, position 2 needs text starting "3/", while position 7 takes
            // "8/…" or "FINISH".
            if (shown.startsWith((position + 1) + "/") || shown.equals("FINISH") && position == pager.getAdapter().getCount() - 1) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** From Mainselection's review tile to quizreview2 over the first competence. */
    static quizreview2 openReview() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // Each click must start the named activity next. Row 0 of MainActivity's competence list
        // is the first competence.
        main.findViewById(R.id.msreviewlinear).performClick();
        MainActivity review = AppRunner.launchNext(MainActivity.class);
        AppRunner.row(review.findViewById(R.id.recycleviewcompetence), 0).performClick();
        quizreview2 pages = AppRunner.launchNext(quizreview2.class);
        return pages;
    }

    @Test
    public void reviewShowsTheAnswersPageByPageAndKeepsThePlace() throws Exception {
        quizreview2 pages = openReview();
        ViewPager pager = pages.findViewById(R.id.pager);

        View first = page(pager, 0);
        String id = ((TextView) first.findViewById(R.id.question2id)).getText().toString();
        // The first option on a review page must be the stored answer for the id that the page
        // shows.
        assertEquals(db(pages).loadquestiongetanswer(id), ((RadioButton) first.findViewById(R.id.radio_button1)).getText().toString());

        // After next, the pager must be on item 1, and the stored current number for competence
        // "1" must match it.
        pages.findViewById(R.id.quiz2nextbtn).performClick();
        AppRunner.settle(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1", db(pages).loadmycurrentno("1"));
    }

    /** From Mainselection's exam tile to quiz2 over the first competence, with the questions shown. */
    static quiz2 startExam() throws Exception {
        return startExam(false);
    }

    /**
     * The timer switch is set while the questions are still hidden. Tests that need a countdown
     * pass true; the show-content click then brings up the pager.
     */
    static quiz2 startExam(boolean timer) throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.msquizlinear).performClick();
        Mainexammode exams = AppRunner.launchNext(Mainexammode.class);
        AppRunner.row(exams.findViewById(R.id.recycleviewcompetence), 0).performClick();
        quiz2 quiz = AppRunner.launchNext(quiz2.class);
        ((Switch) quiz.findViewById(R.id.quiz2switch1)).setChecked(timer);
        quiz.findViewById(R.id.quizbtnshowcontent).performClick();
        return quiz;
    }

    /** The dialogs shown so far whose title is the text. */
    static int dialogsTitled(String title) {
        int count = 0;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Looks up the SweetAlert title id. Dialogs without that view give null and count
            // zero, so only titled SweetAlert dialogs with the exact text are counted.
            TextView shown = dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
            count += shown != null && shown.getText().toString().equals(title) ? 1 : 0;
        }
        return count;
    }

    /** After a minute, presses back, answers "No, Continue" and gives the timer's text two seconds on. */
    static String timeAfterContinuing(android.app.Activity exam, int countdown) {
        // With the main looper paused, idleFor advances the clock and runs the timer callbacks
        // that fall due. A minute passes, then back brings up the leave dialog, and its cancel
        // button must keep the exam going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        exam.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Two more seconds run after continuing, and the caller compares the countdown text with
        // its expected value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((TextView) exam.findViewById(countdown)).getText().toString();
    }

    @Test
    public void examTimerGoesOnWhenTheExamContinuesAndStopsWhenItEnds() throws Exception {
        quiz2 quiz = startExam(true);
        ViewPager pager = quiz.findViewById(R.id.pager);
        // Two answers are given first because ending needs at least two, as
        // examNeedsTwoAnswersToEnd shows.
        answer(page(pager, 0), true);
        answer(page(pager, 1), true);
        assertEquals("TIME: 01:58", timeAfterContinuing(quiz, R.id.textviewcountdownquiz));

        selectMenuItem(quiz, R.id.Quiz2ToggleEndExam);
        AppRunner.confirmLatestDialog();
        // Five idle minutes after the end: the count of finish dialogs must stay at one, so a
        // countdown still running would show a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1, dialogsTitled("Your Quiz is Finished!"));
    }

    @Test
    public void examListKeepsTheChosenFunctionWhenTheCircularIsSwitched() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.msquizlinear).performClick();
        Mainexammode exams = AppRunner.launchNext(Mainexammode.class);
        ((android.widget.Spinner) exams.findViewById(R.id.main_selecttype)).setSelection(1);
        AppRunner.settle(50);
        RecyclerView list = exams.findViewById(R.id.recycleviewcompetence);
        assertEquals(1, list.getAdapter().getItemCount());
        exams.findViewById(R.id.btnSelectVersion).performClick();
        AppRunner.confirmLatestDialog();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Checks the right or a wrong option of the page's question. */
    static void answer(View page, boolean right) {
        // The answer is looked up by the id shown in question2id, then matched against the page's
        // four radio buttons.
        String answer = db(page.getContext()).loadquestiongetanswer(((TextView) page.findViewById(R.id.question2id)).getText().toString());
        pick(page, answer, right, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4);
    }

    /** Clicks the option that is the answer, or one that is not. */
    static void pick(View options, String answer, boolean right, int... ids) {
        for (int id : ids) {
            RadioButton option = options.findViewById(id);
            if (option.getText().toString().equals(answer) == right) {
                option.performClick();
                return;
            }
        }
    }

    static void selectMenuItem(quiz2 quiz, int id) throws InterruptedException {
        NavigationView menu = quiz.findViewById(R.id.quiz2mainnavigationview);
        // Passes the item from the quiz's own navigation menu straight to its listener, then
        // settles so the menu's work is done before the caller checks.
        quiz.onNavigationItemSelected(menu.getMenu().findItem(id));
        AppRunner.settle(50);
    }

    @Test
    public void examScoresEachAnswerAndItsResultsSurviveARestart() throws Exception {
        quiz2 quiz = startExam();
        ViewPager pager = quiz.findViewById(R.id.pager);
        answer(page(pager, 0), true);
        answer(page(pager, 1), false);
        // The session is read before ending, so the counts after the restart look up this exam's
        // rows.
        String session = db(quiz).getsession2().toString();

        selectMenuItem(quiz, R.id.Quiz2ToggleEndExam);
        AppRunner.confirmLatestDialog();
        resultactivity2 results = AppRunner.launchNext(resultactivity2.class);
        RecyclerView list = results.findViewById(R.id.recycleviewresults);
        // Rows follow answer order: the first (right) shows PASSED and the second (wrong) FAILED.
        assertEquals("NO:1 PASSED", ((TextView) AppRunner.row(list, 0).findViewById(R.id.TVMainstatus)).getText().toString());
        assertEquals("NO:2 FAILED", ((TextView) AppRunner.row(list, 1).findViewById(R.id.TVMainstatus)).getText().toString());

        // A second start must keep the session's rows: 2 items, of which 1 passed.
        Mainselection again = FirstStartTest.startApp();
        assertEquals(Integer.valueOf(2), db(again).loadgettotalitems(session));
        assertEquals(Integer.valueOf(1), db(again).loadgettotalpassed(session));
    }

    @Test
    public void examShowsWhetherTheChosenAnswerIsRight() throws Exception {
        quiz2 quiz = startExam();
        View page = page(quiz.findViewById(R.id.pager), 0);
        answer(page, false);
        // Finish checks the chosen wrong option: it must show the toast, set the status text and
        // hide the finish button.
        page.findViewById(R.id.quiz2finish).performClick();
        assertEquals("Your Answer is Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("Status: FAILED", ((TextView) page.findViewById(R.id.questionstatus)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.quiz2finish).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void examPageOnAPhoneReachesEveryAnswerAndShowResult() throws Exception {
        quiz2 quiz = startExam();
        AppRunner.settle(100);
        ViewPager pager = quiz.findViewById(R.id.pager);
        // The page shown is the child whose left edge equals the pager's scroll offset. At
        // position 0 the pager holds only the first page and its neighbour, so children 0 and 1
        // are enough.
        View page = pager.getChildAt(0).getLeft() == pager.getScrollX() ? pager.getChildAt(0) : pager.getChildAt(1);
        for (int id : new int[]{R.id.radio_button3, R.id.radio_button4, R.id.quiz2finish, R.id.questionstatus}) {
            View view = page.findViewById(id);
            // Asks scrolling parents to bring the whole view on screen at once, without animation.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            AppRunner.settle(20);
            Rect shown = new Rect();
            // Each view must then be fully visible, with its visible rect as tall as the view
            // itself.
            assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
    }

    @Test
    public void examNeedsTwoAnswersToEnd() throws Exception {
        quiz2 quiz = startExam();
        answer(page(quiz.findViewById(R.id.pager), 0), true);
        selectMenuItem(quiz, R.id.Quiz2ToggleEndExam);
        assertEquals("Please answer at least 2 question", ShadowToast.getTextOfLatestToast());
        // Drains every intent started within the wait and fails if any is resultactivity2; the
        // loop ends when nextStartedActivity returns null.
        for (Intent started = AppRunner.nextStartedActivity(200); started != null; started = AppRunner.nextStartedActivity(200)) {
            assertTrue(!started.getComponent().getClassName().equals(resultactivity2.class.getName()));
        }
    }

    @Test
    public void reviewTextSizeChangesTheQuestionOnTheShownPage() throws Exception {
        quizreview2 pages = openReview();
        // Works on the third page, so the new size must reach the page being shown and not only
        // the first.
        View third = page(pages.findViewById(R.id.pager), 2);
        NavigationView menu = pages.findViewById(R.id.quiz2mainnavigationview);
        pages.onNavigationItemSelected(menu.getMenu().findItem(R.id.Review2Toggleresize));
        android.app.Dialog sizes = ShadowDialog.getLatestDialog();
        ((SeekBar) sizes.findViewById(R.id.sizechangeseekbar)).setProgress(30);
        sizes.findViewById(R.id.sizechangesubmit).performClick();
        assertEquals(30f, ((TextView) third.findViewById(R.id.questionfragment)).getTextSize(), 0.5f);
    }

    @Test
    public void textSizeIsChangedAndKept() throws Exception {
        quiz2 quiz = startExam();
        page(quiz.findViewById(R.id.pager), 0);
        selectMenuItem(quiz, R.id.Quiz2Toggleresize);
        android.app.Dialog sizes = ShadowDialog.getLatestDialog();
        ((SeekBar) sizes.findViewById(R.id.sizechangeseekbar)).setProgress(30);
        sizes.findViewById(R.id.sizechangesubmit).performClick();
        // The size is stored as the text "30". The page, looked up again after the change, must
        // show it.
        assertEquals("30", db(quiz).loadmytextsize());
        assertEquals(30f, ((TextView) page(quiz.findViewById(R.id.pager), 0).findViewById(R.id.questionfragment)).getTextSize(), 0.5f);
    }

    /** Starts the pre-board exam over the first competence. */
    static preboard startPreboard() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        main.findViewById(R.id.mspreboard).performClick();
        Mainpreboard board = AppRunner.launchNext(Mainpreboard.class);
        // The first competence starts only after its dialog is confirmed.
        AppRunner.row(board.findViewById(R.id.preboardrecycleview), 0).performClick();
        AppRunner.confirmLatestDialog();
        return AppRunner.launchNext(preboard.class);
    }

    /** Runs the pre-board exam over the first competence, answering all but the last question right. */
    static Mainpreboard runPreboard() throws Exception {
        preboard exam = startPreboard();
        // Answers four questions, the first three right and the fourth wrong. After the last
        // confirm-next, a dialog must be confirmed to return to Mainpreboard.
        for (int question = 1; question <= 4; question++) {
            choose(exam, question < 4);
            exam.findViewById(R.id.button_confirm_next).performClick();
        }
        AppRunner.confirmLatestDialog();
        return AppRunner.launchNext(Mainpreboard.class);
    }

    @Test
    public void preboardRunsACompetenceAndShowsItsResult() throws Exception {
        Mainpreboard board = runPreboard();
        RecyclerView list = board.findViewById(R.id.preboardrecycleview);
        // Right after the run, the row shows LOCKED and the stored tries read "2".
        assertEquals("LOCKED", ((TextView) AppRunner.row(list, 0).findViewById(R.id.pbstatus)).getText().toString());
        assertEquals("2", db(board).loadmylimittry());

        // Abandoning and confirming must unlock the row. Clicking it then shows the result: 3 of 4
        // passed, which the row shows as 75% (3 / 4 × 100).
        board.findViewById(R.id.preboardabandonexam).performClick();
        AppRunner.confirmLatestDialog();
        AppRunner.row(list, 0).performClick();
        android.app.Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("TOTAL PASSED: 3", ((TextView) result.findViewById(R.id.preboard_popup_totalpassed)).getText().toString());
        assertEquals("75%", ((TextView) AppRunner.row(list, 0).findViewById(R.id.pbstatus)).getText().toString());
    }

    @Test
    public void preboardShowsAQuestionAsBeforeKeepsItsTimeAndEndsOnce() throws Exception {
        preboard exam = startPreboard();
        TextView question = exam.findViewById(R.id.text_view_question);
        String first = question.getText().toString();
        // After one answer and next, back must show the first question again.
        choose(exam, true);
        exam.findViewById(R.id.button_confirm_next).performClick();
        exam.findViewById(R.id.button_confirm_back).performClick();
        assertEquals(first, question.getText().toString());

        choose(exam, true);
        exam.findViewById(R.id.button_confirm_next).performClick();
        // The same timer check as in the exam, read from the pre-board countdown view.
        assertEquals("02:58", timeAfterContinuing(exam, R.id.text_view_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1, dialogsTitled("Your Competence is Finished!"));
    }

    @Test
    public void preboardRefusesACompetenceAlreadyTakenInTheSession() throws Exception {
        Mainpreboard board = runPreboard();
        // Clicking a competence already taken in this session must show the "Already Finished"
        // dialog.
        AppRunner.row(board.findViewById(R.id.preboardrecycleview), 0).performClick();
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Already Finished", ((TextView) refused.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    }

    @Test
    public void sessionResultsListTheStoredPreboardSessions() throws Exception {
        runPreboard();
        // runPreboard stored session 1. Opening it and confirming must list its four answers in
        // order, the first PASSED.
        MainSessionResult sessions = org.robolectric.Robolectric.buildActivity(MainSessionResult.class).setup().get();
        RecyclerView list = sessions.findViewById(R.id.recycleviewresults);
        View first = AppRunner.row(list, 0);
        assertEquals("SESSION: 1", ((TextView) first.findViewById(R.id.textViewCompetenceHead)).getText().toString());
        first.performClick();
        AppRunner.confirmLatestDialog();
        sessionresultactivity results = AppRunner.launchNext(sessionresultactivity.class);
        RecyclerView answers = results.findViewById(R.id.recycleviewresults);
        assertEquals(4, answers.getAdapter().getItemCount());
        assertEquals("NO:1 PASSED", ((TextView) AppRunner.row(answers, 0).findViewById(R.id.TVMainstatus)).getText().toString());
        // The return button must lead back to MainSessionResult.
        results.findViewById(R.id.btnResultReturn).performClick();
        AppRunner.launchNext(MainSessionResult.class);
    }

    /** The answer (C1) of the question that the screen shows. */
    static String answerOf(android.app.Activity screen) {
        String text = ((TextView) screen.findViewById(R.id.text_view_question)).getText().toString();
        // Matches the stored question or the stored question plus '?', so both forms of the text
        // on screen are found. A missing row makes getString throw, not return null.
        android.database.Cursor row = db(screen).db.rawQuery("Select C1 FROM preboard Where QUESTION = ? or QUESTION || '?' = ?", new String[]{text, text});
        row.moveToFirst();
        return row.getString(0);
    }

    static void choose(android.app.Activity screen, boolean right) {
        // Searches the whole window for the four quiz_radio_button ids that the older and
        // pre-board screens use.
        pick(screen.getWindow().getDecorView(), answerOf(screen), right,
                R.id.quiz_radio_button1, R.id.quiz_radio_button2, R.id.quiz_radio_button3, R.id.quiz_radio_button4);
    }

    /**
     * Holds the course and competence the older screens read from mytype and mycomp. Callers may
     * overwrite mycomp, as viewingListsACompetenceWithItsAnswers does.
     */
    static Intent olderScreen(Class<?> screen) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("mytype", "Deck Operational Level");
        intent.putExtra("mycomp", "Competence: 2");
        return intent;
    }

    @Test
    public void olderScreensQuizAndReviewTheCompetenceTheirSendersName() throws Exception {
        FirstStartTest.startApp();
        quiz older = AppRunner.launch(olderScreen(quiz.class));
        assertEquals("Question: 1/4", ((TextView) older.findViewById(R.id.text_view_question_count)).getText().toString());
        for (int question = 1; question <= 4; question++) {
            // Only the second answer is wrong, so the failed-only review later shows exactly one
            // question, 1/1.
            choose(older, question != 2);
            older.findViewById(R.id.button_confirm_next).performClick();
        }
        AppRunner.confirmLatestDialog();
        resultactivity results = AppRunner.launchNext(resultactivity.class);
        assertEquals(4, ((RecyclerView) results.findViewById(R.id.recycleviewresults)).getAdapter().getItemCount());

        quizreview all = AppRunner.launch(olderScreen(quizreview.class));
        assertEquals("Question: 1/4", ((TextView) all.findViewById(R.id.text_view_question_count)).getText().toString());
        quizreviewfail failed = AppRunner.launch(olderScreen(quizreviewfail.class));
        assertEquals("Question: 1/1", ((TextView) failed.findViewById(R.id.text_view_question_count)).getText().toString());
        assertTrue(AppRunner.visibleTexts(failed.getWindow().getDecorView()).contains("Status: FAILED"));
    }

    @Test
    public void olderQuizRecordsTheFirstSessionKeepsItsTimeAndEndsOnce() throws Exception {
        FirstStartTest.startApp();
        dbadapter db = db(org.robolectric.RuntimeEnvironment.getApplication());
        // Inserts session "0" and saves settings before the quiz opens. The first confirmed answer
        // must then be counted under session "1".
        db.insertsession("0");
        db.Settingssave("YES", "60", "yes", "10");
        quiz older = AppRunner.launch(olderScreen(quiz.class));
        choose(older, true);
        older.findViewById(R.id.button_confirm_next).performClick();
        assertEquals(Integer.valueOf(1), db.loadgettotalitems("1"));

        assertEquals("02:58", timeAfterContinuing(older, R.id.text_view_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1, dialogsTitled("Your Quiz is Finished!"));
    }

    @Test
    public void trialReviewHidesTheAnswersPastTheTrialQuestions() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // With the random size at "1", only the first review page shows its answer. From the
        // second page on, the option text is replaced by the purchase notice.
        db(main).updaterandomsize("1");
        main.findViewById(R.id.msreviewlinear).performClick();
        MainActivity review = AppRunner.launchNext(MainActivity.class);
        AppRunner.row(review.findViewById(R.id.recycleviewcompetence), 0).performClick();
        quizreview2 pages = AppRunner.launchNext(quizreview2.class);
        ViewPager pager = pages.findViewById(R.id.pager);
        assertTrue(!((RadioButton) page(pager, 0).findViewById(R.id.radio_button1)).getText().toString().contains("purchase"));
        assertEquals("*** purchase full version to show", ((RadioButton) page(pager, 1).findViewById(R.id.radio_button1)).getText().toString());
    }

    @Test
    public void trialPreboardRetriesAreLimited() throws Exception {
        Mainselection main = FirstStartTest.startApp();
        // With the tries set to "0", the row must open the no-tries dialog. Closing it must hide
        // the dialog and start no preboard.
        db(main).updatelimittry("0");
        main.findViewById(R.id.mspreboard).performClick();
        Mainpreboard board = AppRunner.launchNext(Mainpreboard.class);
        AppRunner.row(board.findViewById(R.id.preboardrecycleview), 0).performClick();
        android.app.Dialog limits = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.visibleTexts(limits.getWindow().getDecorView()).get(0).startsWith("NO PRE-BOARD TRIES LEFT"));
        limits.findViewById(R.id.regclose).performClick();
        assertTrue(!limits.isShowing());
        for (Intent started = AppRunner.nextStartedActivity(200); started != null; started = AppRunner.nextStartedActivity(200)) {
            assertTrue(!started.getComponent().getClassName().equals(preboard.class.getName()));
        }
    }

    @Test
    public void viewingListsACompetenceWithItsAnswers() throws Exception {
        FirstStartTest.startApp();
        // Replaces the competence with "Competence: 1". The list must hold its four questions, and
        // each row's answer must be the stored one after "ANSWER: ".
        Intent intent = olderScreen(MainViewing.class);
        intent.putExtra("mycomp", "Competence: 1");
        MainViewing viewing = AppRunner.launch(intent);
        RecyclerView list = viewing.findViewById(R.id.recycleviewviewingTEST);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = AppRunner.row(list, 0);
        String question = ((TextView) first.findViewById(R.id.tvViewingQuestion)).getText().toString();
        android.database.Cursor row = db(viewing).db.rawQuery("Select C1 FROM preboard Where QUESTION = ?", new String[]{question});
        row.moveToFirst();
        assertEquals("ANSWER: " + row.getString(0), ((TextView) first.findViewById(R.id.tvViewingAnswer)).getText().toString());
    }
}
