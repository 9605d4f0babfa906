/*
 * Reads exercises and drawable resource ids for the exercise and muscle screens. getInstance
 * stores the Context in a static field that every resource lookup uses, so it must run before
 * setMuscleGroupListData, getBitmapIds, or getExerciseList with a non-null result list.
 * getExerciseList queries the exercise table under a lock on the shared SQLite helper, keeps every
 * row as a StatusInfo in the static tags list and, when given a list, fills display maps for it.
 * Icon and frame names become drawable names by lowercasing, swapping dashes or spaces for
 * underscores and appending the xx2x suffix, then are resolved with getIdentifier.
 */
package com.cyrovan.fitnesspoint.providers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovan.fitnesspoint.AppApplication;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.category.CategoryTabActivity;
import com.cyrovan.fitnesspoint.model.StatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExerciseProvider {
	
	/**
	 * Replaced with a new list on each getExerciseList call, so it holds only the rows read by the
	 * latest call.
	 */
	public static List<StatusInfo> tags ;
	public static int WORKOUT_TYPE_TITLE = 1;
	public static int WORKOUT_TYPE_LIST = 2;
	private static ExerciseProvider mInstance;
	private static Context mContext;
	private static String selection = null;
	private static String selectionStr;
	public static String MUSCLE_PM_STRING = "_pmxx2x";
	public static String MUSCLE_SM_STRING = "_smxx2x";
	public static String XX2X = ("xx2x");
	public static String FRAME_1 = "_1";
	public static String FRAME_2 = "_2";
	public static String FRAME_3 = "_3";
	/**
	 * getMuscleGroupName appends the primary suffix only for MUSCLE_PM_TYPE; any other type value
	 * gets the secondary suffix.
	 */
	public static int MUSCLE_PM_TYPE = 1;
	public static int MUSCLE_SM_TYPE = 2;
	
	private ExerciseProvider(Context context) {
		mContext = context;
	}
	/**
	 * The Context is saved only when the first instance is created; contexts passed on later calls
	 * are ignored.
	 */
	public static ExerciseProvider getInstance(Context context){
		if (mInstance == null) {
			mInstance = new ExerciseProvider(context);
		}
		return mInstance;
	}
	
	/**
	 * Clears result and adds nine fixed entries, the all-muscles entry first; each map keeps the
	 * drawable id as a decimal string under image.
	 */
	public static void setMuscleGroupListData(List<Map<String,String>> result){
		result.clear();
		Map<String,String> item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.all_icon));
		item.put("name", mContext.getResources().getString(R.string.Muscles_all_projects));
		item.put("title", mContext.getResources().getString(R.string.muscles_all_title));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.abs_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Abdomen));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Abdomen));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.arms_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Arm));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Arm));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.back_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Back));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Back));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.chest_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Chest));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Chest));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.shoulders_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Shoulder));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Shoulder));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.legs_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Leg));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Leg));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.cardio_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Calories));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Calories));
		result.add(item);
		
		item = new HashMap<String, String>();
		item.put("image", String.valueOf(R.drawable.stretch_iconxx2x));
		item.put("name", mContext.getResources().getString(R.string.Muscles_Stretch));
		item.put("title", mContext.getResources().getString(R.string.Muscles_Stretch));
		result.add(item);
	}
	
	public static void getExerciseList(List<Map<String,String>> result,String key,String val){
		Cursor cursor = null;
		tags = new ArrayList<StatusInfo>();
		if(result != null){
			result.clear();
		}
		Map<String,String> item = new HashMap<String, String>();
		// Serialises database access with any other code that synchronizes on the same
		// AppApplication helper.
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db = AppApplication.mSQLiteHelper.getReadableDatabase();
			try {
				// When val equals the first entry of CategoryTabActivity.categorys the whole table
				// is read; otherwise key becomes a column filter with val bound as the argument.
				if(val.equals(CategoryTabActivity.categorys[0])){//all
					cursor = db.query("exercise", null, null, null, null, null, null);
				}else{
					cursor = db.query("exercise", null, getSelectionForQuery(key, val), new String[]{val}, null, null, null);
				}
				if(cursor.moveToFirst()){
					do{
						StatusInfo si = new StatusInfo();
						si._id =  cursor.getLong(cursor.getColumnIndex("_id"));
						si.name = cursor.getString(cursor.getColumnIndex("name"));
						si.musclegroup = cursor.getString(cursor.getColumnIndex("musclegroup"));
						si.primary_muscle = cursor.getString(cursor.getColumnIndex("primary_muscle"));
						si.secondary_muscle = cursor.getString(cursor.getColumnIndex("secondary_muscle"));
						si.icon = cursor.getString(cursor.getColumnIndex("icon"));
						si.image = cursor.getString(cursor.getColumnIndex("image"));
						si.video = cursor.getString(cursor.getColumnIndex("video"));
						si.description = cursor.getString(cursor.getColumnIndex("description"));
						si.skill_level = cursor.getString(cursor.getColumnIndex("skill_level"));
						si.id = cursor.getString(cursor.getColumnIndex("id"));
						tags.add(si);
						// A null result still fills tags, so callers can load rows without
						// building list maps.
						if(result != null){
							item = new HashMap<String, String>();
							// Holds the drawable id as a string, "0" when no drawable matches the
							// icon, and null when the icon is null.
							item.put("image", getIconResId(si.icon));
							item.put("icon", si.icon);
							item.put("name", getListItemName(si.name));
							item.put("_id", String.valueOf(si._id));
							item.put("id", String.valueOf(si.id));
							item.put("musclegroup", si.musclegroup);
							result.add(item);
						}
					}while(cursor.moveToNext());
				}
			} catch (Exception e) {
				// Any failure is only printed; result and tags keep whatever rows were added
				// before it.
				e.printStackTrace();
			}finally{
				// Closing in finally releases the cursor even when reading a row throws.
				if(cursor != null)
					cursor.close();
			}
		}
	}
	/**
	 * Returns the ids of the existing _1, _2 and _3 drawables for the image.
	 */
	public static int[] getBitmapIds(String s){
		// For example "Push-Up" becomes "_push_up", then "_push_up_3xx2x" is checked first; if
		// only frames 1 and 2 exist, two ids are returned.
		String iconName = s.replace("-", "_").toLowerCase();
		iconName = "_"+iconName;
		int[] ids = null;
		if(getResId(iconName + FRAME_3 + XX2X) == 0){
			if(getResId(iconName + FRAME_2 + XX2X) == 0){
				ids = new int[]{getResId(iconName + FRAME_1 + XX2X)};
			}else{
				ids = new int[]{getResId(iconName + FRAME_1 + XX2X),getResId(iconName + FRAME_2 + XX2X)};
			}
		}else{
			// getIdentifier gives 0 for a missing drawable, so a missing _1 or _2 frame shows up
			// as 0 in the array.
			ids = new int[]{getResId(iconName + FRAME_1 + XX2X),getResId(iconName + FRAME_2 + XX2X),getResId(iconName + FRAME_3 + XX2X)};
		}
		return ids;
	}
	/**
	 * Primary muscle: muscle_name+"_pmxx2x"
	 *
	 * Secondary muscle: muscle_name+"_smxx2x"
	 */
	public static String getMuscleGroupName(String group ,int type){
		// For example "Lower Back" with MUSCLE_PM_TYPE becomes "lower_back_pmxx2x".
		String muscle = group.replace(" ", "_");
		muscle = muscle.toLowerCase();
		if(type == MUSCLE_PM_TYPE){
			muscle += MUSCLE_PM_STRING;
		}else{
			muscle += MUSCLE_SM_STRING;
		}
		return muscle;
	}
	
	private static String getListItemName(String name) {
		String resultName = null;
		if (name != null) {
			// A trailing N is dropped first, then a leading number is cut off up to and including
			// the first dash: "12-SquatN" becomes "Squat".
			if(name.endsWith("N")){
				resultName = name.substring(0, (name.length() - 1));
			}else{
				resultName = name;
			}
			Pattern p = Pattern.compile("^(\\d+)(.*)");
			Matcher m = p.matcher(resultName);
			if (m.matches()) {
				// If the name starts with digits but has no dash, indexOf gives -1 and the whole
				// name is kept.
				resultName = resultName.substring(resultName.indexOf("-") + 1, resultName.length());
			}
		}
		return resultName;
	}
	
	private static String getSelection(String key,String value){
		if(value.equals(CategoryTabActivity.categorys[0]))
			selectionStr = null;
		else
			selectionStr = " where "+key+"="+"'"+value+"'";
		return selectionStr;
	}
	
	/**
	 * Returns null for the all category and "key=?" otherwise, writing the shared static
	 * selectionStr as well.
	 */
	private static String getSelectionForQuery(String key,String value){
		if(value.equals(CategoryTabActivity.categorys[0]))
			selectionStr = null;
		else
			selectionStr = key+"=?";
		return selectionStr;
	}
	
	/**
	 * For example "Leg Press" becomes "_leg_pressxx2x"; the result is its id as a string, "0" when
	 * no drawable has that name.
	 */
	private static String getIconResId(String iconName){
		if(iconName == null){
			return null;
		}
		String muscle = null;
		if (iconName != null) {
			muscle = iconName.replace("-", "_").replace(" ", "_");
			muscle = ("_" + muscle + "xx2x").toLowerCase();
		}
		return String.valueOf(getResId(muscle));
	}
	
	private static int getResId(String variableName) {
		if(variableName == null){
			return 0;
		}
		// Looks up drawables in the fixed application package; 0 means no drawable has that name.
		return mContext.getResources().getIdentifier(variableName, "drawable", "com.cyrovan.fitnesspoint");
	}
}
