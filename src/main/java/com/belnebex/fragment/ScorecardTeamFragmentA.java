/*
 * Fetches one match's scorecard from the web API and shows team a's first-innings batting with the
 * bowling against it. onCreateView builds the request URL and calls getData, which hands the
 * request to GetServices with this fragment as the ServiceEvents callback, and results come back
 * through StartedRequest, Finished, FinishedWithException and EndedRequest. Finished parses the
 * JSON into the static recentMatch. getPlayersData(1) then turns it into the two list adapters and
 * writes the totals into ScorecardActivity's static views. The reload button in the host activity
 * repeats the same request, and each successful response replaces recentMatch's teams and recent
 * balls.
 */
package com.belnebex.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.belnebex.adapter.ScoreCardAdapter;
import com.belnebex.adapter.ScoreCardBowlingAdapter;
import com.belnebex.base.BaseFragment;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.ScorecardActivity;
import com.belnebex.model.CurrentOver;
import com.belnebex.model.Player;
import com.belnebex.model.RecentMatch;
import com.belnebex.model.Team;
import com.belnebex.utils.Constants;
import com.belnebex.utils.NonScrollListView;
import com.belnebex.utils.PrefernceSettings;
import com.belnebex.utils.Utils;
import com.belnebex.webservices.GetServices;
import com.belnebex.webservices.ServiceEvents;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScorecardTeamFragmentA extends BaseFragment implements ServiceEvents{
	/**
	 * Root of the inflated layout; getPlayersData writes the extras and total text into it, so it
	 * must be set before a response arrives, which onCreateView does before calling getData.
	 */
	private View v;
	private NonScrollListView listbatting,listBowling;
	private ScoreCardAdapter battingAdapter;
	private ScoreCardBowlingAdapter cardBowlingAdapter;
	/**
	 * Created only while isLoad is true; the callbacks dismiss it only when non-null, so a request
	 * started after the first successful load never creates one.
	 */
	private ProgressDialog pd;
	/**
	 * Stays true until a response reaches Finished, so only that first load, or a retry after a
	 * failure that never reached Finished, shows the blocking progress dialog; later reloads
	 * refresh silently.
	 */
	private boolean isLoad=true;
	/**
	 * Built once per view creation and reused unchanged by the reload button.
	 */
	String url;
	/**
	 * Public and static, so other classes can read the parsed match; onCreateView replaces it with
	 * an empty instance each time the view is created, and Finished fills it in place.
	 */
	public static RecentMatch recentMatch;
	private ImageView reloadBtn;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_scorecard_team, container, false);
		
		PrefernceSettings.openDataBase(getActivity());
		
		recentMatch = new RecentMatch();
		// The activity's intent must carry extras with urlkey; getExtras() returns null when there
		// are none, and this line then throws. The user id from preferences is sent as the access
		// token.
		url =Constants.apiBaseUrl() + "match/"+getActivity().getIntent().getExtras().getString("urlkey")+"/?access_token="+PrefernceSettings.getUserId(getActivity());
		PrefernceSettings.openDataBase(getActivity());
		listbatting = (NonScrollListView)v.findViewById(R.id.listbatting);
		listBowling = (NonScrollListView) v.findViewById(R.id.listBowling);
		// The reload button belongs to the host activity's layout, not this fragment's, so it is
		// looked up through getActivity().
		reloadBtn = (ImageView)getActivity().findViewById(R.id.reloadBtn);
		// The first load starts as soon as the view exists; its result arrives later through
		// Finished.
		getData(url+"");
		reloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "Reload", Toast.LENGTH_SHORT).show();
				// Reuses the same URL, so a reload fetches the current state of the same match.
				getData(url+"");
			}
		});
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}


	private void getData(String requestUrl) {
		// Offline, no request is sent; the user only sees a dialog and isLoad is left untouched.
		if (Utils.isOnline(getActivity())) {
			
			// The access token is masked so it never reaches the log
			Log.e(Constants.TAG,"getCreatePostRequest is::> "+requestUrl.replaceAll("access_token=[^&]*", "access_token=***"));
			GetServices getService = new GetServices(ScorecardTeamFragmentA.this, getActivity());
			try {
				// Exceptions thrown while starting the call are only printed, so no dialog appears
				// and isLoad stays unchanged.
				getService.RestCallGet(requestUrl+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			Utils.showDialog(getActivity(), "", "No Internet");
		}
	}
	
	@Override
	public void StartedRequest() {
		// Example: the first getData shows the dialog; after Finished sets isLoad to false,
		// pressing reload sends the request with no dialog.
		if (isLoad) {
			pd = ProgressDialog.show(getActivity(), "", "Please wait");

			// Non-cancelable, so the user cannot close it; it goes away only through Finished,
			// FinishedWithException or EndedRequest.
			pd.setCancelable(false);
		}
	}
	/**
	 * This parses the whole match card in one pass. Any missing key throws a JSONException, which
	 * ends parsing early and shows the error dialog. In that case recentMatch keeps only the fields
	 * set so far, and the lists are not refreshed.
	 */
	@Override
	public void Finished(String urlType, Object obj) {
		if (pd!=null) {
			pd.dismiss();
		}
		// Cleared even when parsing fails below, so later reloads never show the progress dialog.
		isLoad=false;
		// The response object must be a String; any other type fails this cast with a
		// ClassCastException, which the JSONException handler does not catch.
		String response = (String) obj;
		Log.e(Constants.TAG, response);
		Gson gson = new Gson();
		Team teamA = new Team();
		Team teamB = new Team();
		ArrayList<Team> teams = new ArrayList<Team>();
		ArrayList<Player> teamA_players = new ArrayList<Player>();
		ArrayList<Player> teamB_players = new ArrayList<Player>();
		ArrayList<CurrentOver> current_overs = new ArrayList<CurrentOver>();
		try {
			JSONObject jObjMain = new JSONObject(response);
			// A false status shows the generic error and leaves recentMatch as it was.
			if(jObjMain.getBoolean("status")){
				JSONObject jObjData = jObjMain.getJSONObject("data");
				JSONObject jObjCard = jObjData.getJSONObject("card");
				
				recentMatch.setTitle(jObjCard.getString("title"));
				recentMatch.setRelated_name(jObjCard.getString("related_name"));
				recentMatch.setVanue(jObjCard.getString("venue"));
				// Format is stored upper-cased, e.g. "t20" becomes "T20".
				recentMatch.setFormat(jObjCard.getString("format").toUpperCase());
				recentMatch.setDescription(jObjCard.getString("description"));
				recentMatch.setMan_of_match(jObjCard.getString("man_of_match"));
				recentMatch.setWinnerTeam(jObjCard.getString("winner_team"));
				recentMatch.setStatus(jObjCard.getString("status"));
				recentMatch.setToss(jObjCard.getJSONObject("toss").getString("str"));
				recentMatch.setTossWon(jObjCard.getJSONObject("toss").getString("won"));
				recentMatch.setTossDecision(jObjCard.getJSONObject("toss").getString("decision"));
				recentMatch.setStartDate(jObjCard.getJSONObject("start_date").getString("str"));
				JSONObject jObjSeries = jObjCard.getJSONObject("season");
				recentMatch.setSeries(jObjSeries.getString("name"));
				
				// The completed message is optional; when absent the message becomes an empty
				// string rather than staying unset.
				if (jObjCard.getJSONObject("msgs").has("completed")) {
					recentMatch.setMessage(jObjCard.getJSONObject("msgs").getString("completed"));
				}else {
					recentMatch.setMessage("");
				}
				
				// Only each team's first innings (a_1 and b_1) is read, and both must exist; a
				// card lacking either throws here and ends parsing.
				JSONObject jObjInningsA = jObjCard.getJSONObject("innings").getJSONObject("a_1");
				JSONObject jObjInningsB = jObjCard.getJSONObject("innings").getJSONObject("b_1");
				
				teamA.setBall(jObjInningsA.getString("balls"));
				teamA.setRun(jObjInningsA.getString("runs"));
				teamA.setRanRate(jObjInningsA.getString("run_rate"));
				teamA.setDotball(jObjInningsA.getString("dotballs"));
				teamA.setExtra(jObjInningsA.getString("extras"));
				teamA.setFour(jObjInningsA.getString("fours"));
				teamA.setSix(jObjInningsA.getString("sixes"));
				teamA.setOver(jObjInningsA.getString("overs"));
				teamA.setWide(jObjInningsA.getString("wide"));
				teamA.setWicket(jObjInningsA.getString("wickets"));
				// run_str is stored twice, as both the score and run_str.
				teamA.setScore(jObjInningsA.getString("run_str"));
				teamA.setKey(jObjInningsA.getString("key"));
				teamA.setBye(jObjInningsA.getString("bye"));
				teamA.setLegbye(jObjInningsA.getString("legbye"));
				teamA.setNoball(jObjInningsA.getString("noball"));
				teamA.setRun_str(jObjInningsA.getString("run_str"));
				
				JSONObject jObjTeams = jObjCard.getJSONObject("teams");
				JSONObject jObjTeamsA = jObjTeams.getJSONObject("a");
				teamA.setTeamName(jObjTeamsA.getString("name"));
				teamA.setShort_name(jObjTeamsA.getString("short_name"));
				
				JSONObject jObjTemaAmatch = jObjTeamsA.getJSONObject("match");
				teamA.setKeeper(jObjTemaAmatch.getString("keeper"));
				teamA.setCaptain(jObjTemaAmatch.getString("captain"));
				
				JSONObject jObjNow = jObjCard.getJSONObject("now");
				// Each recent_overs entry is an array whose element at index 1 holds ball keys,
				// and those keys are appended in reverse of their array order. Example: entries
				// [x,[k1,k2]] and [y,[k3]] give listBalls k2, k1, k3.
				JSONArray jArrayOvers = jObjNow.getJSONArray("recent_overs");
				ArrayList<String> listBalls = new ArrayList<String>();
				for (int i = 0; i < jArrayOvers.length(); i++) {
					JSONArray jArrayBalls = jArrayOvers.getJSONArray(i).getJSONArray(1);
					for (int j = jArrayBalls.length()-1; j >=0; j--) {
						listBalls.add(jArrayBalls.getString(j));
						Log.e("Balls",jArrayBalls.getString(j));
					}
				}
				JSONObject jObjPlayers = jObjCard.getJSONObject("players");
				final JSONObject jObjBalls = jObjCard.getJSONObject("balls");
				
				// At most seven balls become CurrentOver entries, since the bound is i <= 6. With
				// ten keys in listBalls, indices 0 to 6 are used and three are dropped; each used
				// key must exist in the balls object.
				for (int i= 0; i < listBalls.size()&& i <=6; i++) {
					JSONObject jObjBall = jObjBalls.getJSONObject(listBalls.get(i));
					JSONObject jObjBallBatsman = jObjBall.getJSONObject("batsman");
					JSONObject jObjBowlerr = jObjBall.getJSONObject("bowler");
					CurrentOver currentOver = new CurrentOver();
					// The batsman key comes from the ball's striker field, while the Player built
					// below is looked up through batsman.key.
					currentOver.setBatsmanKey(""+jObjBall.getString("striker"));
					currentOver.setBowlerKey(""+jObjBowlerr.getString("key"));
					currentOver.setOver_str(""+jObjBall.getString("over_str"));
					currentOver.setComment(""+jObjBall.getString("comment"));
					// Any non-empty wicket value shows the ball as W instead of its runs, e.g. a
					// wicket on a 0-run ball gives W.
					if (jObjBall.getString("wicket").length()>0) {
						currentOver.setRun("W");
					}else {
						currentOver.setRun(""+jObjBall.getString("runs"));
					}
					
					
					// Non-striker, batsman and bowler are full Player objects looked up in players
					// by key, each with stats from innings 1 only.
					JSONObject jObjNonStriker = jObjPlayers.getJSONObject(jObjBall.getString("nonstriker"));
					Player cplayer_nonstriker = new Player();
					cplayer_nonstriker.setName(jObjNonStriker.getString("fullname"));
					JSONObject jObjNonStrikerBatting = jObjNonStriker.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting");

					// Batting stats are copied only when balls is present, and out_str is optional
					// within that; otherwise these fields are never set.
					if (jObjNonStrikerBatting.has("balls")) {
						cplayer_nonstriker.setSix(jObjNonStrikerBatting.getString("sixes"));
						cplayer_nonstriker.setFour(jObjNonStrikerBatting.getString("fours"));
						cplayer_nonstriker.setBall(jObjNonStrikerBatting.getString("balls"));
						cplayer_nonstriker.setStrikeRate(jObjNonStrikerBatting.getString("strike_rate"));
						if (jObjNonStrikerBatting.has("out_str")) {
							cplayer_nonstriker.setOutBy(jObjNonStrikerBatting.getString("out_str"));
						}
						cplayer_nonstriker.setBatrun(""+jObjNonStrikerBatting.getString("runs"));
					}
					
					//Current Batsman
					JSONObject jObjBatsman = jObjPlayers.getJSONObject(jObjBallBatsman.getString("key"));
					Player cplayer_Batsman = new Player();
					cplayer_Batsman.setName(jObjBatsman.getString("fullname"));
					JSONObject jObjBatsman_batsman = jObjBatsman.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting");
					
					if (jObjBatsman_batsman.has("balls")) {
						cplayer_Batsman.setSix(jObjBatsman_batsman.getString("sixes"));
						cplayer_Batsman.setFour(jObjBatsman_batsman.getString("fours"));
						cplayer_Batsman.setBall(jObjBatsman_batsman.getString("balls"));
						cplayer_Batsman.setStrikeRate(jObjBatsman_batsman.getString("strike_rate"));
						if (jObjBatsman_batsman.has("out_str")) {
							cplayer_Batsman.setOutBy(jObjBatsman_batsman.getString("out_str"));
						}
						cplayer_Batsman.setBatrun(""+jObjBatsman_batsman.getString("runs"));
					}
					
					
					
					
					//Current Bowler
					JSONObject jObjBowlerPlayer = jObjPlayers.getJSONObject(jObjBowlerr.getString("key"));
					Player cplayer_bowler = new Player();
					cplayer_bowler.setName(jObjBowlerPlayer.getString("fullname"));
					JSONObject jObjBowl_bowling = jObjBowlerPlayer.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling");
					// Bowling stats are copied only when overs is present, as for the batting
					// block above.
					if (jObjBowl_bowling.has("overs")) {
						cplayer_bowler.setBallrun(jObjBowl_bowling.getString("runs"));
						cplayer_bowler.setWicket(jObjBowl_bowling.getString("wickets"));
						cplayer_bowler.setEco(jObjBowl_bowling.getString("economy"));
						cplayer_bowler.setExtra(jObjBowl_bowling.getString("extras"));
						cplayer_bowler.setOver(jObjBowl_bowling.getString("overs"));
						cplayer_bowler.setMedin(jObjBowl_bowling.getString("maiden_overs"));
					}
					
					
					currentOver.setBatsman(cplayer_Batsman);
					currentOver.setNonStriker(cplayer_nonstriker);
					currentOver.setBowler(cplayer_bowler);
					
					current_overs.add(currentOver);
					
				}
				
				
				
				teamB.setBall(jObjInningsB.getString("balls"));
				teamB.setRun(jObjInningsB.getString("runs"));
				teamB.setRanRate(jObjInningsB.getString("run_rate"));
				teamB.setDotball(jObjInningsB.getString("dotballs"));
				teamB.setExtra(jObjInningsB.getString("extras"));
				teamB.setFour(jObjInningsB.getString("fours"));
				teamB.setSix(jObjInningsB.getString("sixes"));
				teamB.setOver(jObjInningsB.getString("overs"));
				teamB.setWide(jObjInningsB.getString("wide"));
				teamB.setWicket(jObjInningsB.getString("wickets"));
				teamB.setScore(jObjInningsB.getString("run_str"));
				teamB.setKey(jObjInningsB.getString("key"));
				teamB.setBye(jObjInningsB.getString("bye"));
				teamB.setLegbye(jObjInningsB.getString("legbye"));
				teamB.setNoball(jObjInningsB.getString("noball"));
				teamB.setRun_str(jObjInningsB.getString("run_str"));
				
				
				JSONObject jObjTeamsB = jObjTeams.getJSONObject("b");
				teamB.setTeamName(jObjTeamsB.getString("name"));
				teamB.setShort_name(jObjTeamsB.getString("short_name"));
				
				
				
				JSONObject jObjTemaBmatch = jObjTeamsB.getJSONObject("match");
				teamB.setKeeper(jObjTemaBmatch.getString("keeper"));
				teamB.setCaptain(jObjTemaBmatch.getString("captain"));
				
				// The names are crossed: the array named for team A is team b's playing_xi, and
				// the one named for team B is team a's. Teams position 0 therefore holds a_1
				// totals with team b's players, and position 1 holds b_1 totals with team a's
				// players, which is the layout getPlayersData(1) reads.
				JSONArray jObjteamAPlayingXi = jObjTemaBmatch.getJSONArray("playing_xi");
				JSONArray jObjteamBPlayingXi = jObjTemaAmatch.getJSONArray("playing_xi");
				
				recentMatch.setBatting_team(jObjNow.getString("batting_team"));
				recentMatch.setBowling_team(jObjNow.getString("bowling_team"));
				recentMatch.setNow_runs_str(jObjNow.getString("runs_str"));
				
				for (int a = 0; a < jObjteamAPlayingXi.length(); a++) {
					JSONObject teamAPlayerXI = jObjPlayers.getJSONObject(jObjteamAPlayingXi.getString(a));
					Log.e("player", teamAPlayerXI.getString("fullname"));
					Player player = new Player();
					player.setSeasonal_role(teamAPlayerXI.getString("seasonal_role"));
					player.setName(teamAPlayerXI.getString("fullname"));
					JSONObject jObjInnings = teamAPlayerXI.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting");
					JSONObject jObjInningsBowl = teamAPlayerXI.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling");
					// setBall is called only inside this block, so a player enters
					// getPlayersData's batting list only if balls was present here.
					if (jObjInnings.has("balls")) {
						player.setSix(jObjInnings.getString("sixes"));
						player.setFour(jObjInnings.getString("fours"));
						player.setBall(jObjInnings.getString("balls"));
						player.setStrikeRate(jObjInnings.getString("strike_rate"));
						if (jObjInnings.has("out_str")) {
							player.setOutBy(jObjInnings.getString("out_str"));
						}
						player.setBatrun(""+jObjInnings.getString("runs"));
					}
					
					// Likewise, setOver is called only here, so only players with overs can appear
					// in a bowling list.
					if (jObjInningsBowl.has("overs")) {
						player.setBallrun(jObjInningsBowl.getString("runs"));
						player.setWicket(jObjInningsBowl.getString("wickets"));
						player.setEco(jObjInningsBowl.getString("economy"));
						player.setExtra(jObjInningsBowl.getString("extras"));
						player.setOver(jObjInningsBowl.getString("overs"));
						player.setMedin(jObjInningsBowl.getString("maiden_overs"));
					}
					
					teamA_players.add(player);
				}
				
				// Same extraction as the loop above, applied to the other playing_xi.
				for (int a = 0; a < jObjteamBPlayingXi.length(); a++) {
					JSONObject teamBPlayerXI = jObjPlayers.getJSONObject(jObjteamBPlayingXi.getString(a));
					Log.e("player", teamBPlayerXI.getString("fullname"));
					Player player = new Player();
					player.setSeasonal_role(teamBPlayerXI.getString("seasonal_role"));
					player.setName(teamBPlayerXI.getString("fullname"));
					JSONObject jObjInnings = teamBPlayerXI.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting");
					JSONObject jObjInningsBowl = teamBPlayerXI.getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling");
					if (jObjInnings.has("balls")) {
						player.setSix(jObjInnings.getString("sixes"));
						player.setFour(jObjInnings.getString("fours"));
						player.setBall(jObjInnings.getString("balls"));
						player.setStrikeRate(jObjInnings.getString("strike_rate"));
						if (jObjInnings.has("out_str")) {
							player.setOutBy(jObjInnings.getString("out_str"));
						}
						player.setBatrun(""+jObjInnings.getString("runs"));
					}
					
					if (jObjInningsBowl.has("overs")) {
						player.setBallrun(jObjInningsBowl.getString("runs"));
						player.setWicket(jObjInningsBowl.getString("wickets"));
						player.setEco(jObjInningsBowl.getString("economy"));
						player.setExtra(jObjInningsBowl.getString("extras"));
						player.setOver(jObjInningsBowl.getString("overs"));
						player.setMedin(jObjInningsBowl.getString("maiden_overs"));
					}
					
					teamB_players.add(player);
				}
				
				// Position 0 of teams is teamA and position 1 is teamB; getPlayersData picks sides
				// by these positions.
				teamA.setPlayers(teamA_players);
				teamB.setPlayers(teamB_players);
				
				teams.add(teamA);
				teams.add(teamB);
				
				
				// Both lists replace whatever a previous response stored, so reloads do not
				// accumulate entries.
				recentMatch.setCurrentOvers(current_overs);
				recentMatch.setTeams(teams);
				
				gson.toJson(recentMatch);
				
				// Index 1 takes the batting list from teamB's players, and the bowling list and
				// totals from teamA.
				getPlayersData(1);
				
			}else{
				Utils.showDialog(getActivity(), "", "Error!!!");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Utils.showDialog(getActivity(), "", "Error!!!");
		}
	}
	
	
	
	@Override
	public void FinishedWithException(Exception e) {
		// Only the dialog is dismissed: no error is shown and isLoad keeps its value, so after a
		// failed first load the next attempt shows the dialog again.
		if (pd!=null) {
			pd.dismiss();
		}
	}
	@Override
	public void EndedRequest() {
		// pd keeps its reference after dismissal, so this may call dismiss on a dialog that
		// Finished already closed.
		if (pd!=null) {
			pd.dismiss();
		}
	}
	
/**
 * Requires recentMatch to hold two teams, so it must run only after Finished has set them;
 * otherwise get(index) throws. index picks the batting side, and the other position supplies the
 * bowlers and the totals.
 */
public void getPlayersData(int index) {
		
		ArrayList<Player> batsmanList = new ArrayList<Player>();
		ArrayList<Player> bowlerList = new ArrayList<Player>();
		
		for (int j = 0; j <recentMatch.getTeams().get(index).getPlayers().size(); j++) {
			
			
			// Only players with a non-empty ball count are listed as batsmen, so those who did not
			// bat are left out.
			if (recentMatch.getTeams().get(index).getPlayers().get(j).getBall()!=null &&
					recentMatch.getTeams().get(index).getPlayers().get(j).getBall().length()>0) {
				
				batsmanList.add(recentMatch.getTeams().get(index).getPlayers().get(j));
			}
		}
		// Any index other than 0 maps to 0; e.g. index 1 gives otherIndex 0.
		int otherIndex=index==0?1:0;
		
		for (int k = 0; k < recentMatch.getTeams().get(otherIndex).getPlayers().size(); k++) {
			
			
			
			// Bowlers are the other position's players with a non-empty over count.
			if (recentMatch.getTeams().get(otherIndex).getPlayers().get(k).getOver()!=null
					&& recentMatch.getTeams().get(otherIndex).getPlayers().get(k).getOver().length()>0 ) {
				
				bowlerList.add(recentMatch.getTeams().get(otherIndex).getPlayers().get(k));
			}
		
		}
		
		// Extras come from the otherIndex team, e.g. bye 2, legbye 1, wide 5 and noball 0 give
		// "B:2 LB:1 WD:5 NB:0".
		String extraStr = "B:"+recentMatch.getTeams().get(otherIndex).getBye()+
				" LB:"+recentMatch.getTeams().get(otherIndex).getLegbye()+
				" WD:"+recentMatch.getTeams().get(otherIndex).getWide()+
				" NB:"+recentMatch.getTeams().get(otherIndex).getNoball();
		setTextViewText(R.id.extras, ""+extraStr, v);
		// Example: runs 145, wickets 6 and overs 20.0 give "145-6(20.0)".
		setTextViewText(R.id.totalRuns, ""+
				recentMatch.getTeams().get(otherIndex).getRun()+"-"+
				recentMatch.getTeams().get(otherIndex).getWicket()+"("+
				recentMatch.getTeams().get(otherIndex).getOver()+")", v);
	
		// These ScorecardActivity views are static fields, so the activity must have set them
		// before a response arrives; the same example shows here as "145/6" and "20.0".
		ScorecardActivity.textScore.setText(recentMatch.getTeams().get(otherIndex).getRun()+
				 					"/"+recentMatch.getTeams().get(otherIndex).getWicket());
		ScorecardActivity.textOvers.setText(""+recentMatch.getTeams().get(otherIndex).getOver());
		
		// The short name always comes from position 0, whatever index is passed.
		ScorecardActivity.flagTeamATxt.setText(recentMatch.getTeams().get(0).getShort_name());
		
		// An empty list clears the adapter, so rows from an earlier load do not stay visible after
		// a reload.
		if (batsmanList.size()>0) {
			battingAdapter = new ScoreCardAdapter(getActivity(), batsmanList);
			listbatting.setAdapter(battingAdapter);
		}else{
			listbatting.setAdapter(null);
		}
		if (bowlerList.size()>0) {
			
			cardBowlingAdapter = new ScoreCardBowlingAdapter(getActivity(), bowlerList);
			listBowling.setAdapter(cardBowlingAdapter);
			
		}else{
			listBowling.setAdapter(null);
		}
			
			
	}
}
