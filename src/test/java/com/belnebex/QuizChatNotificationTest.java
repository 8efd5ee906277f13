package com.belnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belnebex.cricketline.MyAnswerListActivity;
import com.belnebex.cricketline.NotificationActivity;
import com.belnebex.cricketline.QuizActivity;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.TermsActivity;
import com.belnebex.cricketline.UserChatActivity;
import com.belnebex.cricketline.UserProfileActivity;
import com.belnebex.model.AnswerUser;
import com.belnebex.model.ChatEntities;
import com.belnebex.model.MoneyRequest;
import com.belnebex.model.MyAnswer;
import com.belnebex.model.Questions;
import com.belnebex.model.User;
import com.belnebex.notification.MyFirebaseMessagingService;
import com.belnebex.notification.NotificationHelper;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Quiz, chat and notifications. */
@RunWith(RobolectricTestRunner.class)
public class QuizChatNotificationTest {

    private final Context context = App.context();

    @Before
    public void cleanDatabase() {
        // The tree is reset before each test so nodes written by an earlier test do not leak in.
        // Counts such as one entry under Users depend on starting empty.
        FirebaseDatabase.reset();
    }

    // ---- jobs from the app's start ----

    @Test
    public void quizRegistersAsksScoresAndRedeems() throws Exception {
        // No Data/0: with no match set nothing is live, and the quiz opens.
        String q = question("Who wins?", 300, false, "India", "Pakistan");
        Activity home = home();

        // Before any login, the quiz tile opens the profile sign-up screen, not the quiz.
        App.tap(home, R.id.quizLay);
        Activity profile = App.next();
        assertTrue(profile instanceof UserProfileActivity);
        // An empty name is rejected first, then an empty phone. Each is reported in a dialog, and
        // the screen stays open until both are given.
        App.tap(profile, R.id.signUpBtn);
        assertTrue(dialogTexts().contains("Enter Name"));
        type(profile, R.id.nameEt, "Ravi");
        App.tap(profile, R.id.signUpBtn);
        assertTrue(dialogTexts().contains("Enter Phone no"));
        type(profile, R.id.phoneNoEt, "98765");
        App.tap(profile, R.id.signUpBtn);
        // A full sign-up closes the profile screen and writes exactly one record under Users.
        assertTrue(profile.isFinishing());
        List<User> users = children("Users", User.class);
        assertEquals(1, users.size());
        assertEquals("98765", users.get(0).getPhone());

        // Once logged in, the first quiz open goes through the terms screen.
        App.tap(home, R.id.quizLay);
        Activity terms = App.next();
        assertTrue(terms instanceof TermsActivity);
        App.tap(terms, R.id.startBtn);
        Activity quiz = App.next();
        assertTrue(App.texts(quiz.findViewById(android.R.id.content)).contains("Question: Who wins?"));
        ((RadioButton) quiz.findViewById(R.id.firstOptionRB)).setChecked(true);
        App.tap(quiz, R.id.submitBtn);
        assertTrue(quiz.isFinishing());

        // The admin answer arrives after the user has submitted. It is scored the next time the
        // quiz opens: option one matches this answer, so the question's 300 points are added.
        answer(q, "India");
        App.tap(home, R.id.quizLay);
        quiz = App.next();
        // The second open skips the terms and goes straight to the quiz.
        assertTrue("terms shown once", quiz instanceof QuizActivity);
        assertEquals("300", text(quiz, R.id.pointTxt));
        assertEquals(300, children("Users", User.class).get(0).getPoint());

        App.tap(quiz, R.id.addBtn);
        Activity mine = App.next();
        assertTrue(App.texts(mine.findViewById(R.id.list)).containsAll(Arrays.asList("Who wins?", "India")));
        assertEquals("300", text(mine, R.id.totalPoints));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.redeamReqLay).getVisibility());
        App.tap(mine, R.id.redeamReqBtn);
        Dialog redeem = ShadowDialog.getLatestDialog();
        // At 300 points only the 300 option is offered. The 500 button shows only from 500 points
        // up.
        assertEquals(View.GONE, redeem.findViewById(R.id.fiveBtn).getVisibility());
        redeem.findViewById(R.id.threeBtn).performClick();
        // Lets the database writes and their listeners run before the nodes are read back.
        App.idle();
        MoneyRequest request = children("MoneyRequest", MoneyRequest.class).get(0);
        assertEquals(300, request.getPoint());
        assertEquals(users.get(0).getId(), request.getUserId());
        // Redeeming 300 of 300 leaves 0. The balance is lowered both on screen and in the user
        // record, and the redeem row hides because 0 is below 300.
        assertEquals("0", text(mine, R.id.totalPoints));
        assertEquals(0, children("Users", User.class).get(0).getPoint());
        assertEquals(View.GONE, mine.findViewById(R.id.redeamReqLay).getVisibility());
    }

    @Test
    public void chatSendsKeepsClearsAndShowsDisabled() throws Exception {
        Activity home = home();
        App.tap(home, R.id.chatLay);
        Activity profile = App.next();
        assertTrue(profile instanceof UserProfileActivity);
        type(profile, R.id.nameEt, "Ravi");
        type(profile, R.id.phoneNoEt, "98765");
        App.tap(profile, R.id.signUpBtn);

        App.tap(home, R.id.chatLay);
        Activity chat = App.next();
        assertTrue(chat instanceof UserChatActivity);
        // An empty message sends nothing, so Chat/0 stays unset.
        App.tap(chat, R.id.sendMessageButton);
        assertNull(value("Chat/0", ChatEntities.class));
        type(chat, R.id.messageEditText, "Hello all");
        App.tap(chat, R.id.sendMessageButton);
        assertEquals("Hello all", value("Chat/0", ChatEntities.class).getMessage());
        // Another sender's message overwrites the same Chat/0 node. The open screen appends it,
        // and each row shows the sender's name and then the text.
        db().child("Chat/0").setValue(chat("other", "Amit", "Hi Ravi", false));
        App.idle();
        assertEquals(Arrays.asList("Ravi", "Hello all", "Amit", "Hi Ravi"), App.texts(chat.findViewById(R.id.list)));

        chat.finish();
        App.tap(home, R.id.chatLay);
        chat = App.next();
        ListView list = chat.findViewById(R.id.list);
        // Reopening rebuilds the list from the history kept in preferences: the two messages
        // above.
        assertEquals("history kept", 2, list.getCount());
        App.tap(chat, R.id.clearChatBtn);
        assertEquals(0, list.getCount());
        // Clearing empties both the list and the stored history.
        assertEquals("", UserPrefs.getChat(chat));

        // Any incoming message with disable set hides the list and the input and shows the
        // disabled layout.
        db().child("Chat/0").setValue(chat("other", "Amit", "Hi Ravi", true));
        App.idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.messageEditText).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.sendMessageButton).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.disableLay).getVisibility());
    }

    @Test
    public void pushIsSavedPostedListedNewestFirstAndCleared() throws Exception {
        Activity home = home();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("Toss at 7"));
        service.onMessageReceived(push("India won the toss"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> posted = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            posted.add(n.extras.getCharSequence(Notification.EXTRA_TEXT) + "|" + n.getChannelId());
        }
        // Two pushes leave only two notifications, and both carry the later text. One has no
        // channel and one is on CHANNEL_ONE_ID, so each push replaces the previous pair rather
        // than adding to it.
        assertTrue(posted.contains("India won the toss|null"));
        assertTrue(posted.contains("India won the toss|" + NotificationHelper.CHANNEL_ONE_ID));
        assertEquals(2, posted.size());

        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.nav_notifications, 0);
        Activity notes = App.next();
        assertTrue(notes instanceof NotificationActivity);
        // The history is saved oldest first but listed newest first.
        assertEquals(Arrays.asList("India won the toss", "Toss at 7"), App.texts(notes.findViewById(R.id.list)));
        // The clear button empties the saved history and shows the empty message in place of the
        // list.
        App.tap(notes, R.id.addBtn);
        assertEquals(View.GONE, notes.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.messageLay).getVisibility());
        assertEquals("", UserPrefs.getNotification(notes));
    }

    // ---- the rules these rest on ----

    @Test
    public void pointsOnlyForAMatchingAnswerAndOnlyOnce() throws Exception {
        User user = login(0);
        // Three stored answers: a = India for 50, b = Kohli for 70, c = Root for 90.
        UserPrefs.setMyQuestion("[" + myAnswer("a", 50, "India") + "," + myAnswer("b", 70, "Kohli") + ","
                + myAnswer("c", 90, "Root") + "]", context);
        // "india" must still match "India". b's admin answer differs from the stored one, and c
        // has none, so only a's 50 points count.
        answer("a", "india");
        answer("b", "Root");
        Activity quiz = quiz("0");
        assertEquals("50", text(quiz, R.id.pointTxt));
        assertEquals(50, value("Users/" + user.getId(), User.class).getPoint());
        quiz.finish();
        // A second open must not add the 50 again, either locally or in the user record.
        quiz("0");
        assertEquals("counted once", 50, Utils.getUser(context).getPoint());
        assertEquals(50, value("Users/" + user.getId(), User.class).getPoint());
    }

    @Test
    public void quizSkipsAnsweredAndClosedQuestions() throws Exception {
        login(0);
        String q1 = question("One?", 10, false, "A", "B");
        String q2 = question("Two?", 10, false, "A", "B");
        String q3 = question("Three?", 10, false, "A", "B");
        question("Closed?", 10, true, "A", "B");
        // q1 is already marked answered locally, so the quiz starts at q2. The closed question is
        // never shown.
        UserPrefs.setMyAnswer(q1, context);

        Activity quiz = quiz("0");
        assertEquals("Question: Two?", text(quiz, R.id.queTxt));
        // Submitting with nothing selected still advances to the next question.
        App.tap(quiz, R.id.submitBtn);
        assertEquals("Question: Three?", text(quiz, R.id.queTxt));
        App.tap(quiz, R.id.submitBtn);
        assertTrue(quiz.isFinishing());
        // Answered ids are kept comma-joined in the order they were submitted.
        assertEquals(q1 + "," + q2 + "," + q3, UserPrefs.getMyAnswerList(context));

        quiz = quiz("0");
        // With no question left, the message layout replaces the question.
        assertEquals(View.GONE, quiz.findViewById(R.id.queTxt).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.messageLay).getVisibility());
    }

    @Test
    public void aSkippedQuestionIsStoredWithAnEmptyAnswer() throws Exception {
        login(0);
        question("One?", 10, false, "Yes", "No");
        question("Two?", 10, false, "Yes", "No");
        Activity quiz = quiz("0");
        ((RadioButton) quiz.findViewById(R.id.secondOptionRB)).setChecked(true);
        App.tap(quiz, R.id.submitBtn);
        // The selection is cleared after a submit, so the next question starts unchecked.
        assertFalse(((RadioButton) quiz.findViewById(R.id.secondOptionRB)).isChecked());
        App.tap(quiz, R.id.submitBtn);
        MyAnswer[] stored = new Gson().fromJson(UserPrefs.getMyQuestion(context), MyAnswer[].class);
        assertEquals("No", stored[0].getMyAnswer());
        // The second question was submitted with nothing selected, so its answer is stored as "".
        assertEquals("", stored[1].getMyAnswer());
    }

    @Test
    public void redeemOpensFrom300AndOffers500From500() throws Exception {
        User stored = new User();
        stored.setId("u1");
        stored.setName("Ravi");
        stored.setPhone("555");
        // 299 is one point below the redeem threshold of 300.
        stored.setPoint(299);
        db().child("Users/u1").setValue(stored);
        Activity profile = App.start(new Intent(context, UserProfileActivity.class));
        type(profile, R.id.nameEt, "Someone");
        type(profile, R.id.phoneNoEt, "555");
        App.tap(profile, R.id.signUpBtn);
        // A phone that already exists logs in as that user. The typed name is ignored and no
        // second record is made.
        assertEquals("stored phone logs in as that user", "u1", Utils.getUser(context).getId());
        assertEquals(1, children("Users", User.class).size());

        UserPrefs.setMyQuestion("[" + myAnswer("a", 5, "Yes") + "]", context); // the quiz opens the list only then
        Activity mine = App.start(new Intent(context, MyAnswerListActivity.class));
        assertEquals(View.GONE, mine.findViewById(R.id.redeamReqLay).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        App.tap(mine, R.id.redeamReqBtn);
        // Below 300 the tap opens no dialog, so the latest dialog is still the earlier one.
        assertTrue("no redeem below 300", ShadowDialog.getLatestDialog() == before);

        // 520 is enough for the 500 option; redeeming it leaves 520 - 500 = 20.
        stored.setPoint(520);
        db().child("Users/u1").setValue(stored);
        mine = App.start(new Intent(context, MyAnswerListActivity.class));
        App.tap(mine, R.id.redeamReqBtn);
        Dialog redeem = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.fiveBtn).getVisibility());
        redeem.findViewById(R.id.fiveBtn).performClick();
        App.idle();
        assertEquals(500, children("MoneyRequest", MoneyRequest.class).get(0).getPoint());
        assertEquals(20, value("Users/u1", User.class).getPoint());
        assertEquals(View.GONE, mine.findViewById(R.id.redeamReqLay).getVisibility());
    }

    @Test
    public void storedHistoryIsReadAsASingleObjectOrAnArray() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Stored history may be a single object rather than an array. A new push turns it into an
        // array with the old entry first.
        UserPrefs.setNotification("{\"message\":\"Old\"}", context);
        service.onMessageReceived(push("New"));
        com.belnebex.model.Notification[] saved = new Gson().fromJson(UserPrefs.getNotification(context),
                com.belnebex.model.Notification[].class);
        assertEquals(2, saved.length);
        assertEquals("Old", saved[0].getMessage());
        assertEquals("New", saved[1].getMessage());

        UserPrefs.setNotification("{\"message\":\"Only\"}", context);
        Activity notes = App.start(new Intent(context, NotificationActivity.class));
        assertEquals(Collections.singletonList("Only"), App.texts(notes.findViewById(R.id.list)));

        // Chat history stored as one object is read as a one-row list.
        UserPrefs.setChat(new Gson().toJson(chat("x", "Amit", "Hi", false)), context);
        Activity chat = App.start(new Intent(context, UserChatActivity.class));
        assertEquals(Arrays.asList("Amit", "Hi"), App.texts(chat.findViewById(R.id.list)));

        // The same applies to stored answers. The list screen needs a logged-in user, and the
        // row's question reads "Yes?" because myAnswer builds que from the answer.
        UserPrefs.setMyQuestion(myAnswer("a", 5, "Yes"), context);
        login(0);
        Activity mine = App.start(new Intent(context, MyAnswerListActivity.class));
        assertTrue(App.texts(mine.findViewById(R.id.list)).contains("Yes?"));
    }

    @Test
    public void chatPausedCatchesUpOnResumeAndClosedTakesNoMessage() throws Exception {
        ActivityController<? extends Activity> chat = App.build(new Intent(context, UserChatActivity.class));
        // A message that arrives while paused shows once the screen resumes.
        chat.pause();
        db().child("Chat/0").setValue(chat("other", "Amit", "Hi Ravi", false));
        App.idle();
        chat.resume();
        App.idle();
        assertEquals(Arrays.asList("Amit", "Hi Ravi"), App.texts(chat.get().findViewById(R.id.list)));

        // After back and destroy the screen no longer follows Chat, so a later message is not
        // written to the stored history.
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        db().child("Chat/0").setValue(chat("other", "Amit", "Bye", false));
        App.idle();
        assertFalse(UserPrefs.getChat(context).contains("Bye"));
    }

    // ---- private helpers ----

    private static DatabaseReference db() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Launches the app, lets the 3 s splash pass, picks the user role and returns the home screen.
     */
    private static Activity home() throws Exception {
        App.launch();
        App.pass(3000);
        App.tap(App.next(), R.id.userBtn);
        return App.next();
    }

    private Activity quiz(String isLive) throws Exception {
        return App.start(new Intent(context, QuizActivity.class).putExtra("isLive", isLive));
    }

    /**
     * Writes the user to the database and to preferences, with the login flag set. A screen opened
     * directly then finds a logged-in user whose record exists under Users/<id>.
     */
    private User login(int points) {
        User user = new User();
        user.setId(db().child("Users").push().getKey());
        user.setName("Ravi");
        user.setPhone("1");
        user.setPoint(points);
        db().child("Users").child(user.getId()).setValue(user);
        UserPrefs.setUser(new Gson().toJson(user), context);
        UserPrefs.setLogin(true, context);
        return user;
    }

    /** A question as the admin side (CreateQuizActivity) writes it. */
    private static String question(String que, int point, boolean answered, String one, String two) {
        Questions q = new Questions();
        q.setId(db().child("Question").push().getKey());
        q.setQue(que);
        q.setPoint(point);
        q.setOptionOne(one);
        q.setOptionTwo(two);
        q.setAnswerd(answered);
        db().child("Question").child(q.getId()).setValue(q);
        return q.getId();
    }

    /** The admin's answer, as CreateQuizActivity posts it. */
    private static void answer(String queId, String text) {
        AnswerUser a = new AnswerUser();
        a.setQueId(queId);
        a.setAnswer(text);
        db().child("Answer").child(queId).setValue(a);
    }

    /**
     * JSON for one stored answer. que is the answer plus "?", and answer is empty; for example,
     * myAnswer("a", 5, "Yes") gives que "Yes?".
     */
    private static String myAnswer(String id, int point, String mine) {
        return "{\"idQuestion\":\"" + id + "\",\"que\":\"" + mine + "?\",\"point\":" + point
                + ",\"myAnswer\":\"" + mine + "\",\"answer\":\"\"}";
    }

    /**
     * Only builds the message with a fresh push key as its id. The caller decides where to write
     * it.
     */
    private static ChatEntities chat(String sender, String name, String message, boolean disable) {
        ChatEntities c = new ChatEntities();
        c.setId(db().push().getKey());
        c.setSenderId(sender);
        c.setUserName(name);
        c.setMessage(message);
        c.setDisable(disable);
        return c;
    }

    private static RemoteMessage push(String text) {
        // The pushed text travels in the data map under the key "text".
        return new RemoteMessage("push-host", Collections.singletonMap("text", text));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> dialogTexts() {
        return App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static <T> T value(String path, Class<T> type) {
        return App.snapshot(path).getValue(type);
    }

    /**
     * Children are returned in the database's key order.
     */
    private static <T> List<T> children(String path, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (DataSnapshot child : App.snapshot(path).getChildren()) {
            out.add(child.getValue(type));
        }
        return out;
    }
}
