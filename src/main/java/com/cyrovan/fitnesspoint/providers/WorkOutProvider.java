/*
 * Reads and writes rows of the SQLite "workout" table, and renames matching rows in the "log"
 * table. A row whose order_nr is 1111 is the title row of a named workout; the other rows with the
 * same workout_name are its entries, ordered by order_nr. Every method that touches the database
 * locks on AppApplication.mSQLiteHelper, gets a database from it, prints and swallows exceptions,
 * and closes any cursor it opened. Inserts pair addWorkoutSql with addWorkoutArgs, whose values
 * must stay in the same column order. Some static methods only build SQL text and execute nothing;
 * getIconResId needs getInstance to have run first, because getResId reads the context stored by
 * the constructor.
 */
package com.cyrovan.fitnesspoint.providers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovan.fitnesspoint.AppApplication;
import com.cyrovan.fitnesspoint.model.WorkOut;
import com.valnevex.lib.baseworld.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOutProvider {
	/**
	 * Type codes passed in by callers; inside this class only WORKOUT_TYPE_TITLE is compared, and
	 * any other value takes the entries branch.
	 */
	public static int WORKOUT_TYPE_TITLE=1;
	public static int WORKOUT_TYPE_LIST=2;
	public static int WORKOUT_TYPE_DETAIL=3;
	public static int WORKOUT_TYPE_TRACKER=4;
	public static int WORKOUT_TYPE_MODIFY=5;
	public static int WORKOUT_TYPE_ADD_TITLE=6;
	public static int WORKOUT_TYPE_EDIT_TITLE=7;
	public static int WORKOUT_TYPE_ADD_LIST=8;
	public static int WORKOUT_TYPE_EDIT_LIST=9;
	/**
	 * Marker strings written into is_separator and superset.
	 */
	public static String WORKOUT_IS_SEPARATOR_YES="YES";
	public static String WORKOUT_IS_SEPARATOR_NO="NO";
	public static String WORKOUT_SUPERSET_NO="NO";
	public static String WORKOUT_MUSCLEGROUP="musclegroup";
	private static WorkOutProvider mInstance;
	/**
	 * Static and set only by the constructor, so it keeps the context of the first getInstance
	 * call; getResId fails until that call has happened.
	 */
	private static Context mContext;
	/**
	 * Shared by getSelection and getSelectionByType; each call overwrites it and returns its new
	 * value.
	 */
	private static String selection=null;
	private WorkOutProvider(Context context){
		mContext=context;
	}
	/**
	 * Lazily builds the single instance; the context passed on later calls is ignored.
	 */
	public static WorkOutProvider getInstance(Context context){
		if (mInstance==null) {
			mInstance=new WorkOutProvider(context);
		}
		return mInstance;
	}
	/**
	 * 获取查询的SQL语句
	 * @param type
	 * @param workName
	 * @return
	 */
	private static String getSelection(int type,String workName){
		// Title rows are picked out by the fixed order_nr 1111.
		if (type==WORKOUT_TYPE_TITLE) {
			selection="SELECT * FROM workout where order_nr='1111'";
		}else {
			// Entries of one workout: same name, title row excluded, sorted by order_nr.
			selection="SELECT * FROM workout where workout_name='"+workName+"' and order_nr<>'1111' order by order_nr";
		}
		return selection;
	}
	/**
	 * 查询条件，参数由getSelectionArgs提供
	 */
	private static String getSelectionByType(int type,String workName){
		// Clause with one placeholder per branch, matching the single value that getSelectionArgs
		// returns for the same type.
		if (type==WORKOUT_TYPE_TITLE) {
			selection="order_nr=?";
		}else {
			selection="workout_name=? and order_nr<>'1111'";
		}
		return selection;
	}
	private static String[] getSelectionArgs(int type,String workName){
		if (type==WORKOUT_TYPE_TITLE) {
			// For the title query workName is not used at all.
			return new String[]{"1111"};
		}else {
			return new String[]{workName};
		}
	}
	/**
	 * workout_id followed by the same 15 columns, in the same order, that addWorkoutSql inserts.
	 */
	private static String[] getColumns(){
		String[] sub={
			"workout_id",
			"workout_name",//名字
			"workout_exercise_name",//workout_exercise_name动作名称
			"order_nr",//顺序
			"is_separator",//是分隔符
			"exercise_musclegroup",//肌肉组合
			"target_set_nr",//目标组数
			"target_reps_nr",//目标次数
			"exercise_index",//动作的NR索引
			"exercise_id",//动作ID
			"exercise_icon",//动作图标
			"workout_description",//workout_description描述
			"last_weight",//重量
			"last_reps",//last_reps重复几次
			"last_note",//note注释
			"superset",
			};
		return sub;
	}
	/**
	 * 查询WorkOutTitle列表
	 * @param reList
	 * @param type
	 * @param workName
	 */
	public static void setWorkOutTitleList(List<Map<String, String>> reList,int type,String workName){
		int max=-1;
		// The caller's list is emptied first, so it holds only this query's rows; if reading fails
		// midway it keeps the rows mapped before the failure.
		reList.clear();
		Map<String, String> maps=new HashMap<String, String>();
		// Locking on the shared helper keeps each read or write of this class from overlapping
		// with another.
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			Cursor cursor=null;
			try {
				// All columns are read (null projection); with WORKOUT_TYPE_TITLE this gives every
				// title row, otherwise the entries of workName, both ordered by order_nr.
				cursor=db.query("workout", null, getSelectionByType(type,workName), getSelectionArgs(type,workName), null, null,"order_nr");
				// An empty result makes moveToFirst false, leaving reList empty.
				if (cursor.moveToFirst()) {
					while (true) {
						WorkOut workOut=new WorkOut();
						workOut.workout_id=cursor.getLong(cursor.getColumnIndex("workout_id"));
						workOut.workout_name=cursor.getString(cursor.getColumnIndex("workout_name"));
						workOut.workout_exercise_name=cursor.getString(cursor.getColumnIndex("workout_exercise_name"));
						workOut.order_nr=cursor.getInt(cursor.getColumnIndex("order_nr"));
						workOut.is_separator=cursor.getString(cursor.getColumnIndex("is_separator"));
						workOut.exercise_musclegroup=cursor.getString(cursor.getColumnIndex("exercise_musclegroup"));
						workOut.target_set_nr=cursor.getString(cursor.getColumnIndex("target_set_nr"));
						workOut.target_reps_nr=cursor.getString(cursor.getColumnIndex("target_reps_nr"));
						workOut.exercise_index=cursor.getLong(cursor.getColumnIndex("exercise_index"));
						workOut.exercise_id=cursor.getString(cursor.getColumnIndex("exercise_id"));
						workOut.exercise_icon=cursor.getString(cursor.getColumnIndex("exercise_icon"));
						workOut.workout_description=cursor.getString(cursor.getColumnIndex("workout_description"));
						workOut.last_weight=cursor.getString(cursor.getColumnIndex("last_weight"));
						workOut.last_reps=cursor.getString(cursor.getColumnIndex("last_reps"));
						workOut.last_note=cursor.getString(cursor.getColumnIndex("last_note"));
						workOut.superset=cursor.getString(cursor.getColumnIndex("superset"));
						// A fresh map per row, because each one is added to the list and must not
						// be overwritten by the next row.
						maps=new HashMap<String, String>();
						maps.put("workout_id", String.valueOf(workOut.workout_id));
						// Resource id as text from getIconResId; a null icon gives a null value
						// here.
						maps.put("image",getIconResId(workOut.exercise_icon));
						// name, is_separator, exercise_name and image are stored as-is and may be
						// null.
						maps.put("name",workOut.workout_name);
						maps.put("is_separator",workOut.is_separator);
						maps.put("exercise_name",workOut.workout_exercise_name);
						maps.put("order_nr",String.valueOf(workOut.order_nr));
						
						maps.put("exercise_index",String.valueOf(workOut.exercise_index));
						// String.valueOf on a null field gives the text "null", so from here on
						// missing values appear as that four-letter string rather than as null.
						maps.put("exercise_id",String.valueOf(workOut.exercise_id));
						maps.put("target_set_nr",String.valueOf(workOut.target_set_nr));
						maps.put("target_reps_nr",String.valueOf(workOut.target_reps_nr));
						maps.put("last_note",String.valueOf(workOut.last_note));
						maps.put("last_reps",String.valueOf(workOut.last_reps));
						maps.put("workout_description",String.valueOf(workOut.workout_description));
						maps.put("last_weight",String.valueOf(workOut.last_weight));
						maps.put("exercise_musclegroup",String.valueOf(workOut.exercise_musclegroup));
						maps.put("superset",String.valueOf(workOut.superset));
					
						maps.put("maxnr",String.valueOf(workOut.order_nr>max?workOut.order_nr:max));
						reList.add(maps);
						// Stops after the last row, when moveToNext returns false.
						if (!cursor.moveToNext()) {
							break;
						}
					}
					
				}
				
			} catch (Exception e) {
				// The error is only printed; the caller sees a list of whatever was read and no
				// signal of failure.
				e.printStackTrace();
			}finally{
				if (cursor!=null) {
					cursor.close();
				}
			}
		}
	}
	/**
	 * 删除动作
	 * @param workouid
	 * @return
	 */
	public static int deleteWorkoutList(long workouid){
		// Deletes the single row with this workout_id, using the SQL from deleteWorkoutName(long);
		// the result is 0 whether or not it succeeded.
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			try {
				db.execSQL(deleteWorkoutName(workouid));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}
	/**
	 * 根据标题删除workout
	 * @param workouname
	 * @return
	 */
	public static int deleteWorkoutTitle(String workouname){
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			try {
				// Removes the title row and every entry sharing the name; rows in the log table
				// are left untouched.
				db.delete("workout", "workout_name=?", new String[]{workouname});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}
	/**
	 * Note the parameter order: reps comes before set, while the statement sets target_set_nr
	 * first, so the arguments below are listed in column order.
	 */
	public static int updateWorkoutTarget(long workout_id,String reps,String set){
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			try {
				// Values that StringUtils.isNotNullString rejects are written as SQL NULL.
				db.execSQL("update workout set target_set_nr=?,target_reps_nr=? where workout_id=?",
						new Object[]{
							StringUtils.isNotNullString(set)?set:null,
							StringUtils.isNotNullString(reps)?reps:null,
							workout_id});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}
	/**
	 * 修改标题，新名称已存在时返回-1
	 * @param workNameOld
	 * @param workNameNew
	 * @param description
	 * @return
	 */
	public static int updateworkoutName(String workNameOld,String workNameNew,String description){
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			Cursor cursor=null;
			try {
				// Any row carrying the new name, title or entry, counts as a clash.
				cursor=db.query("workout", null, "workout_name=?", new String[]{workNameNew}, null, null, null);
				// Keeping the title and changing only the description is no clash.
				if (!workNameNew.equals(workNameOld)&&cursor!=null&&cursor.getCount()>0) {
					// Returning here skips all updates; the finally block still closes the cursor.
					return -1;
				}
				// The three updates form one transaction; if any throws, endTransaction runs
				// without setTransactionSuccessful, so none is kept, and the method still returns
				// 0.
				db.beginTransaction();
				try {
					// Only the title row takes the new description; entries get just the new name,
					// and log rows are renamed so past logs stay linked to the workout.
					db.execSQL("update workout set workout_name=?,workout_description=? where workout_name=? and order_nr=1111",
							new Object[]{workNameNew, description, workNameOld});
					db.execSQL("update workout set workout_name=? where workout_name=? and order_nr<> 1111",
							new Object[]{workNameNew, workNameOld});
					db.execSQL("update log set workout_name=? where workout_name=?",
							new Object[]{workNameNew, workNameOld});
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if (cursor!=null) {
					cursor.close();
				}
			}
			return 0;
		}
	}
	/**
	 * 添加动作列表
	 * @param workoutist
	 */
	public static void addworkoutList(List<WorkOut> workoutist){
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			try {
				// One transaction for the whole list: a failing row discards every insert of the
				// call, and an empty list commits nothing.
				db.beginTransaction();
				try {
					for (WorkOut workOut : workoutist) {
						db.execSQL(addWorkoutSql(workOut), addWorkoutArgs(workOut));
					}
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 添加分隔符
	 * @param workOut
	 */
	public static void addworkoutSeparator(WorkOut workOut){
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			try {
				// A single insert with no check for duplicate names.
				db.execSQL(addWorkoutSql(workOut), addWorkoutArgs(workOut));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 添加标题，名称已存在时返回-1
	 * @param workName
	 * @param workOut
	 * @return
	 */
	public static int addworkoutName(String workName,WorkOut workOut){
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db=AppApplication.mSQLiteHelper.getReadableDatabase();
			Cursor cursor=null;
			try {
				// The clash check uses the workName parameter, while the inserted row takes its
				// values from workOut.
				cursor=db.query("workout", null, "workout_name=?", new String[]{workName}, null, null, null);
				if (cursor!=null&&cursor.getCount()>0) {
					return -1;
				}
				db.execSQL(addWorkoutSql(workOut), addWorkoutArgs(workOut));
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if (cursor!=null) {
					cursor.close();
				}
			}
			// 0 both after a successful insert and when the insert threw.
			return 0;
		}
	}
	/**
	 * 添加动作列表
	 * @param sqlList
	 * @return
	 */
	public static List<String>  addWorkoutListSql(List<WorkOut> sqlList){
		// Each element is the same placeholder statement, one per workout; the values still have
		// to come from addWorkoutArgs for each workout in turn.
		List<String> listSql=new ArrayList<String>();
		for (WorkOut workOut : sqlList) {
			listSql.add(addWorkoutSql(workOut));
		}
		return listSql;
	}
	/**
	 * 添加数据的Sql语句，标题，分隔符、workout；值由addWorkoutArgs给出
	 * @param workOut
	 * @return
	 */
	public static String addWorkoutSql(WorkOut workOut){
		// 15 columns and 15 placeholders; workout_id is not among them, so the statement supplies
		// no value for it.
		String actionSql="INSERT INTO " +
				"workout" +
				"(" +
				"workout_name"+
				","+
				"workout_exercise_name"+
				","+
				"order_nr"	+
				","+
				"is_separator"	+
				","+
				"exercise_musclegroup"+
				","+
				"target_set_nr"+
				","+
				"target_reps_nr"+
				","+
				"exercise_index"	+
				","+
				"exercise_id"	+
				","+
				"exercise_icon"	+
				","+
				"workout_description"	+
				","+
				"last_weight"+
				","+
				"last_reps"+
				","+
				"last_note"+
				","+
				"superset"+
				") " +
				"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"
				;
		return actionSql;
	}
	/**
	 * addWorkoutSql的参数，与列的顺序相同
	 * @param workOut
	 * @return
	 */
	public static Object[] addWorkoutArgs(WorkOut workOut){
		// String fields pass through LogProvider.unquote; order_nr and exercise_index are passed
		// unchanged.
		return new Object[]{
				LogProvider.unquote(workOut.getWorkout_name()),
				LogProvider.unquote(workOut.getWorkout_exercise_name()),
				workOut.getOrder_nr(),
				LogProvider.unquote(workOut.getIs_separator()),
				LogProvider.unquote(workOut.getExercise_musclegroup()),
				LogProvider.unquote(workOut.getTarget_set_nr()),
				LogProvider.unquote(workOut.getTarget_reps_nr()),
				workOut.getExercise_index(),
				LogProvider.unquote(workOut.getExercise_id()),
				LogProvider.unquote(workOut.getExercise_icon()),
				LogProvider.unquote(workOut.getWorkout_description()),
				LogProvider.unquote(workOut.getLast_weight()),
				LogProvider.unquote(workOut.getLast_reps()),
				LogProvider.unquote(workOut.getLast_note()),
				LogProvider.unquote(workOut.getSuperset())};
	}
	/**
	 * 修改标题名称
	 * @param workNameOld
	 * @param workNameNew
	 * @param description
	 * @return
	 */
	public static List<String> updateWorkoutNameSqlListString(String workNameOld,String workNameNew,String description){
		// Same three updates as updateworkoutName, with the values placed inside single quotes in
		// the text; the caller runs them, nothing is executed here.
		List<String> sqlList=new ArrayList<String>();
		sqlList.add("update workout set workout_name='"+workNameNew+"',workout_description='"+description+"' where workout_name='"+workNameOld+"' and order_nr=1111"+";");
		sqlList.add("update workout set workout_name='"+workNameNew+"' where workout_name='"+workNameOld+"' and order_nr<>"+" 1111"+";");
		sqlList.add("update log set workout_name='"+workNameNew+"' where workout_name='"+workNameOld+"';");
		return sqlList;
	}
	public static String updateWorkoutNameSqlString(String workNameOld,String workNameNew,String description){
		// Joins the same three statements into one string, each ending in a semicolon.
		String actionSql="update workout set workout_name='"+workNameNew+"',workout_description='"+description+"' where workout_name='"+workNameOld+"' and order_nr=1111;";
		actionSql=actionSql+"update workout set workout_name='"+workNameNew+"' where workout_name='"+workNameOld+"' and order_nr<>"+" 1111;";
		actionSql=actionSql+"update log set workout_name='"+workNameNew+"' where workout_name='"+workNameOld+"';";
		return actionSql;
	}
	/**
	 * 修改workOut的目标组数和次数
	 * @param workout_id
	 * @param reps
	 * @param set
	 * @return
	 */
	public static String updateWorkOutTarget(long workout_id, String reps,String set){
		// Example: workout_id 7, reps "10", set null gives "update workout set target_set_nr= NULL
		// ,target_reps_nr='10' where workout_id='7'".
		String actionSql="update workout";
		actionSql=actionSql+" set ";
		actionSql=actionSql+"target_set_nr=";
		if(StringUtils.isNotNullString(set)){
			actionSql=actionSql+"'"+set+"',";
		}else{
			actionSql=actionSql+" NULL ,";
		}
		actionSql=actionSql+"target_reps_nr=";
		if(StringUtils.isNotNullString(reps)){
			actionSql=actionSql+"'"+reps+"'";
		}else{
			actionSql=actionSql+" NULL ";
		}
		actionSql=actionSql+" where workout_id='"+workout_id+"'";
		return actionSql;
	}
	/**
	 * deleteWorkoutName
	 * @param workoutname
	 * @return
	 */
	public static String deleteWorkoutName(String workoutname){
		// Text-only counterpart of deleteWorkoutTitle: removes every row with this name.
		String actionSql="delete from  workout where workout_name='"+workoutname+"'";
		return actionSql;
	}
	/**
	 * deleteWorkout
	 * @param workoutid
	 * @return
	 */
	public static String deleteWorkoutName(long workoutid){
		// Overload keyed by id; the id is written inside quotes in the condition.
		String actionSql="delete from  workout where workout_id='"+workoutid+"'";
		return actionSql;
	}
	/**
	 * checkExistsWorkoutName
	 * @param workName
	 * @return
	 */
	public static String checkExistsWorkoutName(String workName){
		// Full select text for a name lookup.
		String actionSql="select * from  workout where workout_name='"+workName+"'";
		return actionSql;
	}
	/**
	 * checkExistsWorkoutName
	 * @param workName
	 * @return
	 */
	public static String checkExistsWorkoutNameForQuery(String workName){
		// Only the where condition for the same name lookup, without the SELECT part.
		String actionSql="workout_name='"+workName+"'";
		return actionSql;
	}
	public static String getIconResId(String exercise_icon){
		// A null icon gives null rather than the text "0".
		if (exercise_icon==null) {
			return null;
		}
		String name=null;
		if (exercise_icon!=null) {
			// Example: "Bench Press-1" becomes "Bench_Press_1", then "_Bench_Press_1xx2x", then
			// "_bench_press_1xx2x".
			name=exercise_icon.replace("-", "_").replace(" ", "_");
			name="_" + name + "xx2x";
			name=name.toLowerCase();
		}
		// getIdentifier returns 0 when no drawable has that name, so an unknown icon yields "0".
		return String.valueOf(getResId(name));
	}
	/**
	 * Looks the name up as a drawable in the app package through the static context; a null name
	 * gives 0 without touching the context.
	 */
	public static int getResId(String variableName) {
		if (variableName==null) {
			return 0;
		}else 
	    return  mContext.getResources().getIdentifier(variableName, "drawable", "com.cyrovan.fitnesspoint");
	}
}
