/*
 * Builds one page of a read-only question review from the question ID, text, four choices and
 * position label passed as arguments, filling a reused quiz layout. It reads from the local
 * database through dbadapter: the current competence's access flag decides whether an upgrade
 * button shows, and a stored text size sets the font of the question and choices. Pressing the
 * upgrade button sends guests to the information screen first and everyone else to the payment
 * screen. The first choice is always drawn in the correct-answer style.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Reviewfragment extends Fragment {

	private TextView tvPosition;
	private RadioGroup rbGroup;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private TextView textViewl;
	private TextView qid;
	private Context context;
	private String myviewtype;
	private String mycompetence;
	private String mysessionno;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the quiz page layout, so the view IDs below must exist in fragment_quizfragment.
		View view = inflater.inflate(R.layout.fragment_quizfragment, container, false);

		textViewl = (TextView) view.findViewById(R.id.questionfragment);
		rbGroup = (RadioGroup) view.findViewById(R.id.radio_groupquiz);
		rb1 = (RadioButton) view.findViewById(R.id.radio_button1);
		rb2 = (RadioButton) view.findViewById(R.id.radio_button2);
		rb3 = (RadioButton) view.findViewById(R.id.radio_button3);
		rb4 = (RadioButton) view.findViewById(R.id.radio_button4);
		qid = (TextView) view.findViewById(R.id.question2id);
		Button btn = (Button) view.findViewById(R.id.quiz2finish);

		// This one opened helper serves the access check, the text size and the session reads
		// below, while the click listener opens its own.
		final dbadapter dbadapter = new dbadapter(getActivity());
		dbadapter.openDB();
		mycompetence = dbadapter.loadmycompetence();
		String myquiztypeaccess = dbadapter.loadmycompetenceaccess(mycompetence);
		// An access value of "no" marks the limited version: the button becomes an upgrade link;
		// any other value hides it.
		if(myquiztypeaccess.equals("no")) {
			btn.setText("FULL VERSION HERE!");
		} else {
			btn.setVisibility(View.GONE);
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbadapter dbAdapter = new dbadapter(getActivity());
				dbAdapter.openDB();
				String myfirstname = dbAdapter.loadmycompletename();
				// A stored name of "guest" means the profile is not set up yet, so payment is
				// deferred until the information screen is completed.
				if(myfirstname.equals("guest")) {
					final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
					pDialog.setTitleText("Setup information first");
					pDialog.setContentText("You need to setup your complete information first.");
					pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							pDialog.dismissWithAnimation();
							Intent intent = new Intent(getActivity(), informationActivity.class);
							getActivity().startActivity(intent);
						}
					});
					pDialog.show();

				} else {
					Intent intent = new Intent(getActivity(), PaymentInformation.class);
					getActivity().startActivity(intent);
				}
			}
		});

		tvPosition = (TextView) view.findViewById(R.id.questionnumber);

		// Arguments are required; the keys match those put by Reviewfragmentadapter.getItem, and a
		// missing question or choice makes the replace calls below throw.
		String id = getArguments().getString("id");
		String question = getArguments().getString("question");
		String c1 = getArguments().getString("c1");
		String c2 = getArguments().getString("c2");
		String c3 = getArguments().getString("c3");
		String c4 = getArguments().getString("c4");
		String position = getArguments().getString("position");

		qid.setText(id);
		tvPosition.setText(position);
		// Each U+FFFD replacement character from the stored text is shown as a degree sign
		// instead; the same swap runs on every choice.
		question = question.replace("\uFFFD", "\u00B0");
		textViewl.setText(question);
		c1 = c1.replace("\uFFFD", "\u00B0");
		rb1.setText(c1);
		c2 = c2.replace("\uFFFD", "\u00B0");
		rb2.setText(c2);
		c3 = c3.replace("\uFFFD", "\u00B0");
		rb3.setText(c3);
		c4 = c4.replace("\uFFFD", "\u00B0");
		rb4.setText(c4);

		Integer myfontsize = 0;
		String setview = dbadapter.loadmytextsize();
		// An empty stored size is first saved as "20" and then read back, so parseInt always gets
		// the stored value; non-numeric text would make it throw.
		if(setview.equals("")) {
			dbadapter.updatetextsize("20");
		}
		setview = dbadapter.loadmytextsize();
		myfontsize = Integer.parseInt(setview);
		textViewl.setTextSize(myfontsize);
		rb1.setTextSize(myfontsize);
		rb2.setTextSize(myfontsize);
		rb3.setTextSize(myfontsize);
		rb4.setTextSize(myfontsize);

		myviewtype = dbadapter.loadmyviewtype();

		mycompetence = dbadapter.loadmycompetence();
		Integer mysession = dbadapter.getsession2();
		mysessionno = String.valueOf(mysession);

		// The first choice gets the correct-state background no matter which choice was chosen.
		rb1.setTextColor(Color.BLACK);
		rb1.setBackgroundResource(R.drawable.selectable_text_color_correct_state);

		return view;

	}

}
