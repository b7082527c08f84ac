/*
 * Draws a fixed-size red line chart of access counts over the last fifteen days as an Android
 * view. The constructor does all the data work once: it builds six month-day axis labels three
 * days apart back from the current time, sorts each row of the supplied list into one of six
 * points by its DateStr, caps each point's total at 76 and turns it into a y coordinate. onDraw
 * only reads those fields, drawing dashed grid lines, axis labels, a five-segment polyline and one
 * marker per point. Text and marker sizes depend on whether density is below 2. Geometry comes
 * from the width and height passed to the constructor, not from the view's measured size.
 */
package com.tornerio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.tornerio.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * The annotation silences the lint warning about allocating during drawing; onDraw creates its
 * Paint, Path and DashPathEffect anew on every call.
 */
@SuppressLint("DrawAllocation")
public class AccessTrendView extends View {
	
	/**
	 * Read only in the constructor. Each map is expected to hold DateStr as yyyy-MM-dd and
	 * DayTotalAccessCount as an integer string. The list itself must be non-null, since its size
	 * is read without a check.
	 */
	private ArrayList<Map<String, String>> dataList = null;
	private int width = 0;
	private int height = 0;
	/**
	 * Index 0 holds the current date and index k the date 3k days earlier. onDraw places index 5
	 * at the left edge and index 0 at the right.
	 */
	private String[] dateLabels = new String[6];
	/**
	 * Storing the day length as long makes every boundary product below long arithmetic.
	 */
	private long dayMillis = 24*3600*1000;
	/**
	 * Captured once when the view is built, so buckets and labels stay anchored to that instant
	 * however long the view lives. All five boundaries below keep its time of day.
	 */
	private long nowMillis = new Date().getTime();
	private long millis3DaysAgo = nowMillis-1*dayMillis*3;
	private long millis6DaysAgo =  nowMillis-1*dayMillis*3*2;
	private long millis9DaysAgo =  nowMillis-1*dayMillis*3*3;
	private long millis12DaysAgo =  nowMillis-1*dayMillis*3*4;
	private long millis15DaysAgo =  nowMillis-1*dayMillis*3*5;
	/**
	 * Point totals from oldest to newest. The oldest is a single day's count; the other five each
	 * sum every row in a three-day window. They feed yPoint0 through yPoint5 in that order.
	 */
	private int oldestAccessCount;
	private int bucket5AccessCount;
	private int bucket4AccessCount;
	private int bucket3AccessCount;
	private int bucket2AccessCount;
	private int latestAccessCount;
	/**
	 * Set to 1 when the matching total reached 77 or more and was capped at 76. onDraw then lifts
	 * that point and adds a plus mark beside it.
	 */
	private int oldestOverflow = 0;
	private int bucket5Overflow = 0;
	private int bucket4Overflow = 0;
	private int bucket3Overflow = 0;
	private int bucket2Overflow = 0;
	private int latestOverflow = 0;
	/**
	 * A value below 2 selects the smaller text and marker sizes in onDraw.
	 */
	private float density = 0;
	/**
	 * Screen y of each point, from yPoint0 at x=50 (oldest) to yPoint5 at x=width-50 (newest).
	 */
	private float yPoint0;
	private float yPoint1;
	private float yPoint2;
	private float yPoint3;
	private float yPoint4;
	private float yPoint5;
	private SimpleDateFormat dateFormat;
	
	/**
	 * Does all bucketing and coordinate work eagerly. Later changes to the list are not reflected,
	 * because onDraw never reads it.
	 */
	public AccessTrendView(Context context, ArrayList<Map<String, String>> dataList, int width, int height, float density) {
		super(context);
		this.dataList = dataList;
		this.width = width;
		this.height = height;
		this.density = density;
		
		// Formatting and parsing use the same pattern, so a parsed DateStr gives local midnight of
		// that day.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTimeInMillis(nowMillis);
		// Each label formats the instant and cuts at the first dash, which drops the year and
		// leaves month and day.
		dateLabels[0] = dateFormat.format(rightNow.getTime()).substring(dateFormat.format(rightNow.getTime()).indexOf("-")+1);
		rightNow.setTimeInMillis(millis3DaysAgo);
		dateLabels[1] = dateFormat.format(rightNow.getTime()).substring(dateFormat.format(rightNow.getTime()).indexOf("-")+1);
		rightNow.setTimeInMillis(millis6DaysAgo);
		dateLabels[2] = dateFormat.format(rightNow.getTime()).substring(dateFormat.format(rightNow.getTime()).indexOf("-")+1);
		rightNow.setTimeInMillis(millis9DaysAgo);
		dateLabels[3] = dateFormat.format(rightNow.getTime()).substring(dateFormat.format(rightNow.getTime()).indexOf("-")+1);
		rightNow.setTimeInMillis(millis12DaysAgo);
		dateLabels[4] = dateFormat.format(rightNow.getTime()).substring(dateFormat.format(rightNow.getTime()).indexOf("-")+1);
		rightNow.setTimeInMillis(millis15DaysAgo);
		dateLabels[5] = dateFormat.format(rightNow.getTime()).substring(dateFormat.format(rightNow.getTime()).indexOf("-")+1);
		
		// Each row matches at most one branch. Rows older than the oldest day, or later than
		// nowMillis, match none and are ignored.
		for(int i = 0; i<this.dataList.size(); i++){
			// Logs each row's raw count under the chartlog tag before any parsing.
			Logger.info("chartlog", "==drawview==>>"+this.dataList.get(i).get("DayTotalAccessCount"));

			try {
				// Parsed dates fall at local midnight, but the boundaries keep the time of day of
				// nowMillis. The oldest point takes a row only when its date is the same day as
				// millis15DaysAgo, and it replaces rather than adds.
				if(dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()==dateFormat.parse(dateFormat.format(new Date(millis15DaysAgo))).getTime()){
					// Plain assignment here: if several rows share the oldest date, the last one
					// in list order wins.
					oldestAccessCount = Integer.parseInt(this.dataList.get(i).get("DayTotalAccessCount"));
				}
				else  if(dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()>millis15DaysAgo && dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()<=millis12DaysAgo){
					// Rows in the same window add up. parseInt runs before the addition, so a bad
					// number leaves the total unchanged.
					bucket5AccessCount += Integer.parseInt(this.dataList.get(i).get("DayTotalAccessCount"));
				}
				else  if(dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()>millis12DaysAgo && dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()<=millis9DaysAgo){
					bucket4AccessCount += Integer.parseInt(this.dataList.get(i).get("DayTotalAccessCount"));
				}
				else  if(dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()>millis9DaysAgo && dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()<=millis6DaysAgo){
					bucket3AccessCount += Integer.parseInt(this.dataList.get(i).get("DayTotalAccessCount"));
				}
				else  if(dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()>millis6DaysAgo && dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()<=millis3DaysAgo){
					bucket2AccessCount += Integer.parseInt(this.dataList.get(i).get("DayTotalAccessCount"));
				}
				else  if(dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()>millis3DaysAgo && dateFormat.parse(this.dataList.get(i).get("DateStr")).getTime()<=nowMillis){
					// Today's row lands here, because its midnight is not after nowMillis. With
					// the same 14:00 example, this window holds D-2, D-1 and D, while D-3 goes to
					// bucket2.
					latestAccessCount += Integer.parseInt(this.dataList.get(i).get("DayTotalAccessCount"));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// 76 is the top of the scale. Any total of 77 or more is stored as 76 and flagged, so 120
		// becomes 76 with oldestOverflow=1, while exactly 76 stays unflagged.
		if(oldestAccessCount>=77){
			oldestAccessCount = 76;
			oldestOverflow=1;
		}
		if(bucket5AccessCount>=77){
			bucket5AccessCount = 76;
			bucket5Overflow=1;
		}
		if(bucket4AccessCount>=77){
			bucket4AccessCount = 76;
			bucket4Overflow =1;
		}
		if(bucket3AccessCount>=77){
			bucket3AccessCount = 76;
			bucket3Overflow=1;
		}
		if(bucket2AccessCount>=77){
			bucket2AccessCount = 76;
			bucket2Overflow =1;
		}
		if(latestAccessCount>=77){
			latestAccessCount = 76;
			latestOverflow = 1;
		}
		
		// The baseline is height-50, and each access lifts the point by (height-80)/76 pixels,
		// truncated because height is an int. With height 400 the step is 320/76=4, so a count of
		// 10 lands at 350-40=310, 76 lands at 46, and 0 sits on the baseline.
		yPoint0 = this.height-80+30-((this.height-80)/76)*oldestAccessCount; 
		yPoint1 = this.height-80+30-((this.height-80)/76)*bucket5AccessCount;
		yPoint2 = this.height-80+30-((this.height-80)/76)*bucket4AccessCount;
		yPoint3 = this.height-80+30-((this.height-80)/76)*bucket3AccessCount;
		yPoint4 = this.height-80+30-((this.height-80)/76)*bucket2AccessCount;
		yPoint5 = this.height-80+30-((this.height-80)/76)*latestAccessCount;
		
		// Flagged points rise a further 77 pixels above the 76 position. At height 400 that gives
		// 46-77=-31.
		if(oldestOverflow==1)
			yPoint0 -=77;
		if(bucket5Overflow==1)
			yPoint1 -=77;
		if(bucket4Overflow==1)
			yPoint2 -=77;
		if(bucket3Overflow==1)
			yPoint3 -=77;
		if(bucket2Overflow==1)
			yPoint4 -=77;
		if(latestOverflow==1)
			yPoint5 -=77;
	}

	/**
	 * Reads only fields set by the constructor, so repeated draws produce the same picture.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Thin red stroke used for the grid. Its dash effect stays set on the paint for the
		// baseline drawn later.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.RED);
		
		// One Path collects every grid segment and is never reset, so each drawPath strokes all
		// segments added so far again.
		Path path = new Path();
		// Dashes and gaps of 5 pixels each, starting at phase 1.
		DashPathEffect effects = new DashPathEffect(new float[]{5,5,5,5}, 1);//绘制虚线
		
		//画竖直虚线
		path.moveTo((this.width-100)/5+50, 0);
		// Column k sits at x = 50 + k*(width-100)/5, with the division truncated. These four lines
		// mark columns 1 to 4 and run from the top down to the baseline. For width 600 the step is
		// 100, giving x=150, 250, 350 and 450.
		path.lineTo((this.width-100)/5+50, this.height-50);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		path.moveTo((this.width-100)/5*2+50, 0);
		path.lineTo((this.width-100)/5*2+50, this.height-50);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		path.moveTo((this.width-100)/5*3+50, 0);
		path.lineTo((this.width-100)/5*3+50, this.height-50);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		path.moveTo((this.width-100)/5*4+50, 0);
		path.lineTo((this.width-100)/5*4+50, this.height-50);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		
		paint.setStrokeWidth(1);

		//画横直虚线，四根
		path.moveTo(50, 30);
		// Horizontal lines span x 50 to width-50 at y=30 and at one quarter, one half and three
		// quarters of height-80 below it. They line up with the 76, 57, 38 and 19 labels.
		path.lineTo(this.width-50, 30);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		path.moveTo(50, (this.height-80)/4+30);
		path.lineTo(this.width -50, (this.height-80)/4+30);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		path.moveTo(50, (this.height-80)/4*3+30);
		path.lineTo(this.width -50, (this.height-80)/4*3+30);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		path.moveTo(50, (this.height-80)/4*2+30);
		path.lineTo(this.width -50, (this.height-80)/4*2+30);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		paint.setStyle(Style.FILL);
		// Baseline at height-50, where a zero count is plotted.
		canvas.drawLine(50, this.height-80+30,this.width-50, this.height-80+30, paint);

		Paint mPaintText = new Paint();
		mPaintText.setAntiAlias(true);
		mPaintText.setColor(Color.RED);
		mPaintText.setTypeface(Typeface.DEFAULT_BOLD);
		// Smaller bold text for densities below 2, larger from 2 up. The same threshold picks
		// marker radii below.
		if(density<2){
			mPaintText.setStrokeWidth(1);
			mPaintText.setTextSize(18);
		}
		else{
			mPaintText.setStrokeWidth(3);
			mPaintText.setTextSize(25);
		}

		// Each label is drawn at x=30 inside the 50-pixel left margin, 6 pixels below its grid
		// line. The values 19, 38, 57 and 76 are quarters of the 76 cap.
		canvas.drawText("19",30, ((this.height-80)/4)*3+6+30,mPaintText);
		canvas.drawText("38",30, ((this.height-80)/4)*2+6+30,mPaintText);
		canvas.drawText("57",30, (this.height-80)/4+6+30,mPaintText);
		canvas.drawText("76",30, 6+30,mPaintText);
		
		if(density<2){
			// Date labels start 24 pixels left of each column, oldest on the left and today at the
			// right edge. Low-density text sits at height-16, six pixels higher than the height-10
			// used otherwise.
			canvas.drawText(dateLabels[5], 26, this.height-16, mPaintText);
			canvas.drawText(dateLabels[4], 26+(this.width-100)/5, this.height-16, mPaintText);
			canvas.drawText(dateLabels[3], 26+(this.width-100)/5*2, this.height-16, mPaintText);
			canvas.drawText(dateLabels[2], 26+(this.width-100)/5*3, this.height-16, mPaintText);
			canvas.drawText(dateLabels[1], 26+(this.width-100)/5*4, this.height-16, mPaintText);
			canvas.drawText(dateLabels[0], 26+this.width-100, this.height-16, mPaintText);
		}
		else{
			canvas.drawText(dateLabels[5], 26, this.height-10, mPaintText);
			canvas.drawText(dateLabels[4], 26+(this.width-100)/5, this.height-10, mPaintText);
			canvas.drawText(dateLabels[3], 26+(this.width-100)/5*2, this.height-10, mPaintText);
			canvas.drawText(dateLabels[2], 26+(this.width-100)/5*3, this.height-10, mPaintText);
			canvas.drawText(dateLabels[1], 26+(this.width-100)/5*4, this.height-10, mPaintText);
			canvas.drawText(dateLabels[0], 26+this.width-100, this.height-10, mPaintText);
		}
		
		//画折线集
		mPaintText.setStyle(Style.FILL);
		// Five segments join the six points left to right. The last x, width-100+50, equals
		// width-50, the right end of the grid.
		mPaintText.setStrokeWidth(1.5f);
		mPaintText.setColor(Color.RED);
		canvas.drawLine(50, yPoint0, (this.width-100)/5+50, yPoint1, mPaintText);
		mPaintText.setColor(Color.RED);
		mPaintText.setStrokeWidth(1.5f);
		canvas.drawLine((this.width-100)/5+50, yPoint1, (this.width-100)/5*2+50, yPoint2, mPaintText);
		mPaintText.setColor(Color.RED);
		mPaintText.setStrokeWidth(1.5f);
		canvas.drawLine((this.width-100)/5*2+50, yPoint2, (this.width-100)/5*3+50, yPoint3, mPaintText);
		mPaintText.setColor(Color.RED);
		mPaintText.setStrokeWidth(1.5f);
		canvas.drawLine((this.width-100)/5*3+50, yPoint3, (this.width-100)/5*4+50, yPoint4, mPaintText);
		mPaintText.setColor(Color.RED);
		mPaintText.setStrokeWidth(1.5f);
		canvas.drawLine((this.width-100)/5*4+50, yPoint4, this.width-100+50, yPoint5, mPaintText);
		
		//画实心圆点
		if(oldestAccessCount==0){
			// A zero total draws a ring on the baseline: a red disc of radius 12 (15 from density
			// 2) covered by a white disc of radius 9 (12) at the same centre. The choice of ring,
			// dot with plus, or plain dot repeats for each of the six points.
			mPaintText.setStyle(Style.FILL);
			mPaintText.setStrokeWidth(3);
			mPaintText.setColor(Color.RED);
			if(density<2){
				canvas.drawCircle(50, this.height-80+30, 12, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle(50, this.height-80+30, 9, mPaintText);
			}
			else{
				canvas.drawCircle(50, this.height-80+30, 15, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle(50, this.height-80+30, 12, mPaintText);
			} 
		}
		else{
			if(density<2){
				// A capped point gets a red dot of radius 10 with a plus sign to its right. Its
				// arms of 5 pixels cross at (x+13, y-5).
				if(oldestOverflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(50, yPoint0, 10, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine(50+8, yPoint0-5, 50+18, yPoint0-5, mPaintText);
					canvas.drawLine(50+13, yPoint0-5-5, 50+13, yPoint0+5-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(50, yPoint0, 10, mPaintText);
				}
			}
			else{
				if(oldestOverflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					// At density 2 or more the dot has radius 15, and the plus has 8-pixel arms
					// crossing at (x+18, y-5).
					canvas.drawCircle(50, yPoint0, 15, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine(50+10, yPoint0-5, 50+26, yPoint0-5, mPaintText);
					canvas.drawLine(50+18, yPoint0-5-8, 50+18, yPoint0+8-5, mPaintText);
				}
				else{
					// An uncapped non-zero total gets only a filled red dot at its computed y.
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(50, yPoint0, 15, mPaintText);
				}
			} 
		}
		// Second point, at column 1 with yPoint1 and bucket5's flags; it follows the same marker
		// rules as the first.
		if(bucket5AccessCount==0){
			mPaintText.setStyle(Style.FILL);
			mPaintText.setTypeface(Typeface.DEFAULT_BOLD);
			mPaintText.setStrokeWidth(2.5f);
			mPaintText.setColor(Color.RED);
			if(density<2){
				canvas.drawCircle((this.width-100)/5+50, this.height-80+30, 12, mPaintText);
				mPaintText.setTypeface(Typeface.DEFAULT_BOLD);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5+50, this.height-80+30, 9, mPaintText);
			}
			else{
				canvas.drawCircle((this.width-100)/5+50, this.height-80+30, 15, mPaintText);
				mPaintText.setTypeface(Typeface.DEFAULT_BOLD);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5+50, this.height-80+30, 12, mPaintText);
			} 
		}
		else{
			if(density<2){
				if(bucket5Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5+50, yPoint1, 10, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					// x-5+13 to x+5+13 is the same plus centred at x+13 as the first point's 50+8
					// to 50+18.
					canvas.drawLine((this.width-100)/5+50-5+13, yPoint1-5, (this.width-100)/5+50+5+13, yPoint1-5, mPaintText);
					canvas.drawLine((this.width-100)/5+50+13, yPoint1-5-5, (this.width-100)/5+50+13, yPoint1+5-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5+50, yPoint1, 10, mPaintText);
				}
			}
			else{
				if(bucket5Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5+50, yPoint1, 15, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5+50-8+18, yPoint1-5, (this.width-100)/5+50+8+18, yPoint1-5, mPaintText);
					canvas.drawLine((this.width-100)/5+50+18, yPoint1-8-5, (this.width-100)/5+50+18, yPoint1+8-5, mPaintText); 
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5+50, yPoint1, 15, mPaintText);
				} 
			}
		}
		// Third point, at column 2, driven by bucket4AccessCount and yPoint2.
		if(bucket4AccessCount==0){
			mPaintText.setStyle(Style.FILL);
			mPaintText.setColor(Color.RED);
			if(density<2){
				canvas.drawCircle((this.width-100)/5*2+50, this.height-80+30, 12, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5*2+50, this.height-80+30, 9, mPaintText);
			}
			else{
				canvas.drawCircle((this.width-100)/5*2+50, this.height-80+30, 15, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5*2+50, this.height-80+30, 12, mPaintText);
			} 
		}
		else{
			if(density<2){
				if(bucket4Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*2+50, yPoint2, 10, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5*2+50-5+13, yPoint2-5, (this.width-100)/5*2+50+5+13, yPoint2-5, mPaintText);
					canvas.drawLine((this.width-100)/5*2+50+13, yPoint2-5-5, (this.width-100)/5*2+50+13, yPoint2+5-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*2+50, yPoint2, 10, mPaintText);
				}
			}
			else{
				if(bucket4Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*2+50, yPoint2, 15, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5*2+50-8+18, yPoint2-5, (this.width-100)/5*2+50+8+18, yPoint2-5, mPaintText);
					canvas.drawLine((this.width-100)/5*2+50+18, yPoint2-8-5, (this.width-100)/5*2+50+18, yPoint2+8-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*2+50, yPoint2, 15, mPaintText);
				} 
			}
		}
		// Fourth point, at column 3, driven by bucket3AccessCount and yPoint3.
		if(bucket3AccessCount==0){
			mPaintText.setStyle(Style.FILL);
			mPaintText.setColor(Color.RED);
			if(density<2){
				canvas.drawCircle((this.width-100)/5*3+50, this.height-80+30, 12, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5*3+50, this.height-80+30, 9, mPaintText);
			}
			else{
				canvas.drawCircle((this.width-100)/5*3+50, this.height-80+30, 15, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5*3+50, this.height-80+30, 12, mPaintText);
			}
		}	
		else{
			if(density<2){
				if(bucket3Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*3+50, yPoint3, 10, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5*3+50-5+13, yPoint3-5, (this.width-100)/5*3+50+5+13, yPoint3-5, mPaintText);
					canvas.drawLine((this.width-100)/5*3+50+13, yPoint3-5-5, (this.width-100)/5*3+50+13, yPoint3+5-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*3+50, yPoint3, 10, mPaintText);
				}
			}
			else{
				if(bucket3Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*3+50, yPoint3, 15, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5*3+50-8+18, yPoint3-5, (this.width-100)/5*3+50+8+18, yPoint3-5, mPaintText);
					canvas.drawLine((this.width-100)/5*3+50+18, yPoint3-8-5, (this.width-100)/5*3+50+18, yPoint3+8-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*3+50, yPoint3, 15, mPaintText);
				} 
			}
		}
		// Fifth point, at column 4, driven by bucket2AccessCount and yPoint4.
		if(bucket2AccessCount==0){
			mPaintText.setStyle(Style.FILL);
			mPaintText.setColor(Color.RED);
			if(density<2){
				canvas.drawCircle((this.width-100)/5*4+50, this.height-80+30, 12, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5*4+50, this.height-80+30, 9, mPaintText);
			}
			else{
				canvas.drawCircle((this.width-100)/5*4+50, this.height-80+30, 15, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle((this.width-100)/5*4+50, this.height-80+30, 12, mPaintText);
			}
		}
		else{
			if(density<2){
				if(bucket2Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*4+50, yPoint4, 10, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5*4+50-5+13, yPoint4-5, (this.width-100)/5*4+50+5+13, yPoint4-5, mPaintText);
					canvas.drawLine((this.width-100)/5*4+50+13, yPoint4-5-5, (this.width-100)/5*4+50+13, yPoint4+5-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*4+50, yPoint4, 10, mPaintText);
				}
			}
			else{
				if(bucket2Overflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*4+50, yPoint4, 15, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine((this.width-100)/5*4+50-8+18, yPoint4-5, (this.width-100)/5*4+50+8+18, yPoint4-5, mPaintText);
					canvas.drawLine((this.width-100)/5*4+50+18, yPoint4-8-5, (this.width-100)/5*4+50+18, yPoint4+8-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle((this.width-100)/5*4+50, yPoint4, 15, mPaintText);
				} 
			}
		}
		// Newest point, at x=width-50 with yPoint5; its plus mark extends past the right end of
		// the grid line.
		if(latestAccessCount==0){
			mPaintText.setStyle(Style.FILL);
			mPaintText.setColor(Color.RED);
			if(density<2){
				canvas.drawCircle(this.width-100+50, this.height-80+30, 12, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle(this.width-100+50, this.height-80+30, 9, mPaintText);
			}
			else{
				canvas.drawCircle(this.width-100+50, this.height-80+30, 15, mPaintText);
				mPaintText.setStyle(Style.FILL);
				mPaintText.setColor(Color.WHITE);
				canvas.drawCircle(this.width-100+50, this.height-80+30, 12, mPaintText);
			}
		}
		else{
			if(density<2){
				if(latestOverflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(this.width-100+50, yPoint5, 10, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine(this.width-100+50-5+13, yPoint5-5, this.width-100+50+5+13, yPoint5-5, mPaintText);
					canvas.drawLine(this.width-100+50+13, yPoint5-5-5, this.width-100+50+13, yPoint5+5-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(this.width-100+50, yPoint5, 10, mPaintText);
				}
			}
			else{
				if(latestOverflow==1){
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(this.width-100+50, yPoint5, 15, mPaintText);
					mPaintText.setColor(Color.RED);
					mPaintText.setStrokeWidth(2);
					canvas.drawLine(this.width-100+50-8+18, yPoint5-5, this.width-100+50+8+18, yPoint5-5, mPaintText);
					canvas.drawLine(this.width-100+50+18, yPoint5-8-5, this.width-100+50+18, yPoint5+8-5, mPaintText);
				}
				else{
					mPaintText.setStyle(Style.FILL);
					mPaintText.setColor(Color.RED);
					canvas.drawCircle(this.width-100+50, yPoint5, 15, mPaintText);
				} 
			}
		}
	}

}
