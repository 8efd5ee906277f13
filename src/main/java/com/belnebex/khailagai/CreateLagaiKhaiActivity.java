/*
 * A form for adding or editing one khai/lagai entry on a match kept in user preferences. onCreate
 * loads the stored JSON into a list of matches and takes the one at the "index" extra. It fills
 * the spinner with that match's two teams and hooks the radio group, both text fields and the
 * spinner to calculateValues, which rewrites the two per-team amount labels. In edit mode the
 * "child" extra picks an existing entry that pre-fills the form. Save checks the fields, builds
 * the entry from fields and labels, replaces or appends it, writes the whole list back as JSON and
 * opens KhaiLagaiListActivity.
 */
package com.belnebex.khailagai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.cricketline.R;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CreateLagaiKhaiActivity extends BaseActivityNew {
    Spinner teamSpin;
    RadioGroup optionRG;
    EditText rateEt,amountEt;
    RadioButton firstOptionRB,secondOptionRB;
    ArrayAdapter adapterSpinner;
    ArrayList<String>teamList;
    /**
     * The one entry the form edits: the radio listener sets its khai flag, and save fills the rest
     * of its fields.
     */
    KhaiLagaiItems khaiLagaiItems;
    KhaiLagaiMatch khaiLagaiMatch;
    Gson gson;
    ArrayList<KhaiLagaiMatch>khaiLagaiMatcheList;
    /**
     * index is the match's position in khaiLagaiMatcheList, and childIndex is the entry's position
     * in that match's item list, read only in edit mode.
     */
    int index=0,childIndex;
    boolean isEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lagai_khai);
        teamList=new ArrayList<>();
        khaiLagaiMatcheList=new ArrayList<>();
        gson=new Gson();
        teamSpin=(Spinner)findViewById(R.id.teamSpin);
        optionRG=(RadioGroup)findViewById(R.id.optionRG);
        secondOptionRB=(RadioButton)findViewById(R.id.secondOptionRB);
        firstOptionRB=(RadioButton)findViewById(R.id.firstOptionRB);
        rateEt=(EditText)findViewById(R.id.rateEt);
        amountEt=(EditText)findViewById(R.id.amountEt);
        // Must run before get(index) below, since that needs the list filled; an empty or
        // unreadable stored value leaves the list empty, and get then throws.
        getStringToObject();
        index=getIntent().getExtras().getInt("index");
        isEdit=getIntent().getExtras().getBoolean("isEdit");
        Log.e("size",""+khaiLagaiMatcheList.size());
        Log.e("index",""+index);
        khaiLagaiMatch=khaiLagaiMatcheList.get(index);
        khaiLagaiItems=new KhaiLagaiItems();
        // Spinner position 0 is team A and position 1 is team B, and calculateValues relies on
        // this order to decide which label gets which amount.
        teamList.add(khaiLagaiMatch.getTeamA());
        teamList.add(khaiLagaiMatch.getTeamB());
        adapterSpinner = new ArrayAdapter(this, R.layout.spinner_item, teamList);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        teamSpin.setAdapter(adapterSpinner);
        setClick(R.id.cancelBtn);
        setClick(R.id.saveBtn);
        setClick(R.id.backImage);
        setTextViewText(R.id.teamATxt,khaiLagaiMatch.getTeamA());
        setTextViewText(R.id.teamBTxt,khaiLagaiMatch.getTeamB());
        // Checking either radio button first stores the khai flag in khaiLagaiItems, then
        // recalculates, because calculateValues reads the flag from there.
        optionRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.firstOptionRB:
                        khaiLagaiItems.setKhai(true);
                        calculateValues(khaiLagaiItems.isKhai(),teamSpin.getSelectedItem().toString());
                        break;
                    case R.id.secondOptionRB:
                        khaiLagaiItems.setKhai(false);
                        calculateValues(khaiLagaiItems.isKhai(),teamSpin.getSelectedItem().toString());
                        break;
                }
            }
        });
        rateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The labels are recomputed after every edit because save copies the label texts
                // rather than computing amounts again.
                calculateValues(khaiLagaiItems.isKhai(),teamSpin.getSelectedItem().toString());
            }
        });
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculateValues(khaiLagaiItems.isKhai(),teamSpin.getSelectedItem().toString());
            }
        });
        teamSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                calculateValues(khaiLagaiItems.isKhai(),teamSpin.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // In edit mode, checking a radio button below fires the group listener, which copies the
        // entry's khai flag into the new khaiLagaiItems and recalculates the labels.
        if(isEdit){
            childIndex=getIntent().getExtras().getInt("child");
            setEditText(R.id.rateEt,khaiLagaiMatch.getKhaiLagaiItemList().get(childIndex).getRate());
            setEditText(R.id.amountEt,khaiLagaiMatch.getKhaiLagaiItemList().get(childIndex).getAmount());
            setTextViewText(R.id.teamAAmountTxt,khaiLagaiMatch.getKhaiLagaiItemList().get(childIndex).getTeamAamount());
            setTextViewText(R.id.teamBAmountTxt,""+khaiLagaiMatch.getKhaiLagaiItemList().get(childIndex).getTeamBamount());
            String selectedTeam=khaiLagaiMatch.getKhaiLagaiItemList().get(childIndex).getTeam();
            // Selects the spinner row whose team equals the saved one; with no match or a null
            // team the spinner keeps its current row.
            for(int i=0;i<teamList.size();i++){
                if(selectedTeam!=null && selectedTeam.equals(teamList.get(i))){
                    teamSpin.setSelection(i);
                }
            }
            if(khaiLagaiMatch.getKhaiLagaiItemList().get(childIndex).isKhai()){
                firstOptionRB.setChecked(true);
                secondOptionRB.setChecked(false);
            }else{
                firstOptionRB.setChecked(false);
                secondOptionRB.setChecked(true);
            }
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelBtn:
            case R.id.backImage:
                finish();
                break;
            case R.id.saveBtn:
                // isEmpty shows its own dialog, and nothing is saved while either field is blank.
                if(!isEmpty()){
                ArrayList<KhaiLagaiItems>khaiLagaiItemList=khaiLagaiMatch.getKhaiLagaiItemList();
                khaiLagaiItems.setRate(getEditTextText(R.id.rateEt).toString().trim());
                khaiLagaiItems.setAmount(getEditTextText(R.id.amountEt).toString().trim());
                khaiLagaiItems.setTeam(teamSpin.getSelectedItem().toString());
                khaiLagaiItems.setTime(Utils.getCurrentTime());
                khaiLagaiItems.setDate(Utils.getCurrentDate());
                khaiLagaiItems.setTeamA(khaiLagaiMatch.getTeamA());
                khaiLagaiItems.setTeamB(khaiLagaiMatch.getTeamB());
                // The stored per-team amounts are the label texts left by calculateValues, signs
                // included.
                khaiLagaiItems.setTeamAamount(getTextViewText(R.id.teamAAmountTxt));
                khaiLagaiItems.setTeamBamount(getTextViewText(R.id.teamBAmountTxt));
                if(isEdit){
                    // Editing puts the form's object in place of the old entry at childIndex,
                    // while a new entry is appended at the end.
                    khaiLagaiItemList.set(childIndex,khaiLagaiItems);
                }else {
                    khaiLagaiItemList.add(khaiLagaiItems);
                }
                khaiLagaiMatch.setKhaiLagaiItemList(khaiLagaiItemList);
                Log.e("Size again","Size "+khaiLagaiMatcheList.size()+" Index "+index);
                Log.e("obj",""+gson.toJson(khaiLagaiMatcheList));
                // The updated match goes back into the full list, and the whole list is serialised
                // and written over the stored value.
                khaiLagaiMatcheList.set(index,khaiLagaiMatch);
                UserPrefs.setKhaiLagai(gson.toJson(khaiLagaiMatcheList),this);
                // Passes index on so the list screen opens on the same match, and finish drops
                // this form from the back stack.
                startActivity(new Intent(this,KhaiLagaiListActivity.class).putExtra("index",index));
                finish();
            }
                break;
            case R.id.showAllBtn:
                startActivity(new Intent(this,MatchListActivity.class));
                break;
        }
    }

    /**
     * Returns true when either field is blank; rate is checked first, so at most one dialog
     * appears.
     */
    private boolean isEmpty() {
        if(getEditTextText(R.id.rateEt).toString().trim().length()==0){
            Utils.showDialog(this, "", "Enter Rate");
            return true;
        }else if(getEditTextText(R.id.amountEt).toString().trim().length()==0){
            Utils.showDialog(this, "", "Enter Amount");
            return true;
        }
        return false;
    }

    /**
     * Computes total = rate × amount / 100 in double, since the cast covers the first factor. With
     * khai, the selected team's label gets -total and the other gets +amount. With lagai, the
     * selected team gets +total and the other gets -amount. For example, lagai on team A with rate
     * 85 and amount 1000 shows A "850" and B "-1000".
     */
    private void calculateValues(boolean isKhai, String teamName) {
        double total=0;
        // total stays 0 until both fields hold text; Integer.parseInt accepts only an optional
        // sign followed by decimal digits within int range.
        if(amountEt.getText().length()>0 && rateEt.getText().length()>0) {
             total = (double) Integer.parseInt("" + rateEt.getText()) * Integer.parseInt("" + amountEt.getText()) / 100;
        }
        if(khaiLagaiItems.isKhai()){
            if(teamSpin.getSelectedItemPosition()==0){
                // "%.0f" rounds half up to a whole number, so rate 85 and amount 50 give 42.5 and
                // show as "-43".
                setTextViewText(R.id.teamAAmountTxt,"-"+String.format("%.0f", total));
                setTextViewText(R.id.teamBAmountTxt,""+amountEt.getText());
            }else{
                setTextViewText(R.id.teamAAmountTxt,""+amountEt.getText());
                setTextViewText(R.id.teamBAmountTxt,"-"+String.format("%.0f", total));

            }
        }else{
            if(teamSpin.getSelectedItemPosition()==0){
                setTextViewText(R.id.teamAAmountTxt,""+String.format("%.0f", total));
                setTextViewText(R.id.teamBAmountTxt,"-"+amountEt.getText());
            }else{
                setTextViewText(R.id.teamAAmountTxt,"-"+amountEt.getText());
                setTextViewText(R.id.teamBAmountTxt,""+String.format("%.0f", total));
            }
        }
        // The total label always shows the raw amount, whichever option or team is chosen.
        setTextViewText(R.id.totalTxt,""+amountEt.getText());
    }

    /**
     * Fills khaiLagaiMatcheList from the stored preference string and does nothing when it is
     * empty.
     */
    private void getStringToObject() {
        Log.e("obj",""+UserPrefs.getKhaiLagai(this));
        if(UserPrefs.getKhaiLagai(this).length()>0){

            try {
                // the stored value may be a single match object or an array of matches
                String storedJson=UserPrefs.getKhaiLagai(this);
                // nextValue reads only the first JSON value, which shows whether the string holds
                // one object or an array. A single object becomes one match and each array element
                // becomes one match, while any other value adds nothing.
                Object json=new JSONTokener(storedJson).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject object = new JSONObject(storedJson);
                    KhaiLagaiMatch match = gson.fromJson(object.toString(), KhaiLagaiMatch.class);
                    khaiLagaiMatcheList.add(match);
                }else if(json instanceof JSONArray){
                    JSONArray matchesArray = new JSONArray(storedJson);
                    for(int i=0;i<matchesArray.length();i++){
                        KhaiLagaiMatch match = gson.fromJson(matchesArray.getJSONObject(i).toString(), KhaiLagaiMatch.class);
                        khaiLagaiMatcheList.add(match);
                    }
                }
            } catch (JSONException e) {
                // A parse error is only printed, and the list keeps the matches added before it.
                e.printStackTrace();
            }
        }
    }
}
