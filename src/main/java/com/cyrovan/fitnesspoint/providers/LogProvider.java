/*
 * Reads and writes rows of the SQLite "log" table through the shared helper
 * AppApplication.mSQLiteHelper, taking a lock on that helper object around every database access.
 * Private helpers build WHERE text by concatenation, and each one also stores its latest result in
 * the static field selection. Day ranges compare the stored date text from the given day up to the
 * following day, which getDateStringOfAdd supplies. Results come back as open Cursors the caller
 * must close, as lists of String maps keyed by column name, or as date and name lists that are
 * null when no row matches. getInstance must run once before getIconResId or getResId, because
 * only the constructor sets the Context that getResId uses.
 */
package com.cyrovan.fitnesspoint.providers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovan.fitnesspoint.AppApplication;
import com.cyrovan.fitnesspoint.model.TrackerLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Almost every member is static, so callers use the class directly; the instance matters only for
 * the Context it stores.
 */
public class LogProvider {
    /**
     * Created on the first getInstance call and reused afterwards, so the context passed to any
     * later call is ignored.
     */
    private static LogProvider mInstance;
    /**
     * Read by getResId; it stays null, and getResId throws a NullPointerException, until
     * getInstance has run once.
     */
    private static Context mContext;

    public static int TRACKERLOG_TYPE_CALENDAR =1;
    public static int TRACKERLOG_TYPE_LIST=2;
    public static int TRACKERLOG_TYPE_DETAIL=3;

    /**
     * Scratch field shared by all selection builders. Each builder overwrites it and returns the
     * same text, and callers use only that return value; the shown callers build selections while
     * holding the helper lock.
     */
    private static String selection =null;

    private LogProvider(Context context){
        mContext = context;
    }

    /**
     * The null check and the assignment are not under a lock, so the first context supplied wins.
     */
    public static LogProvider getInstance(Context context){
        if (mInstance==null){
            mInstance = new LogProvider(context);
        }
        return mInstance;
    }

    /**
     * Inserts one log row with bound arguments. Text fields pass through unquote, while the ids
     * and set_nr are bound as they are. A failed insert is printed and swallowed, so the caller
     * gets no signal.
     */
    public static void addLog(TrackerLog log){
        String insertsql = "INSERT INTO log(" +
                "exercise_name,"+
                "workout_id,"+
                "workout_name,"+
                "set_nr,"+
                "weight,"+
                "reps,"+
                "notes,"+
                "date,"+
                "exercise_musclegroup,"+
                "exercise_id,"+
                "superset)"+
                "VALUES" +
                "(?,?,?,?,?,?,?,?,?,?,?);";
        // Eleven values, in exactly the order of the column list above; reordering either side
        // stores values in the wrong columns.
        Object[] insertArgs = new Object[]{
                unquote(log.getExercise_name()),
                log.getWorkout_id(),
                unquote(log.getWorkout_name()),
                log.getSet_nr(),
                unquote(log.getWeight()),
                unquote(log.getReps()),
                unquote(log.getNotes()),
                unquote(log.getDate()),
                unquote(log.getExercise_musclegroup()),
                log.getExercise_id(),
                unquote(log.getSuperset())
        };
        // Every database access in this class locks on this same helper object, so a read can
        // never run in the middle of this insert.
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            try {
                mDBconnection.execSQL(insertsql, insertArgs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // The models' getters quote text for SQL built by concatenation; a bound parameter takes the
    // text itself, so the quotes come off again. Blank stays null.
    static String unquote(String quoted){
        // Drops the first and last character, so "'Bench'" becomes "Bench". A one-character string
        // makes substring(1, 0) throw, and that exception escapes addLog, because unquote runs
        // before its try block.
        return quoted == null ? null : quoted.substring(1, quoted.length() - 1);
    }

    //查询条件
    private static String getSelection(long workout_id,long exercise_id,String date){
        // Builds a complete clause with a leading space, a "where" and an "order by". workout_id
        // is compared against quoted text, while exercise_id is compared as a bare number.
        selection = " where workout_id='"+workout_id+"' and exercise_id="+exercise_id+" and date between datetime('"+date+" 00:00:00') and datetime('"+date+" 23:59:59') order by set_nr";
        return selection;
    }

    private static String getSelectionForQuery(long workout_id,long exercise_id,String date){
        // Has no "where" keyword, because it is passed as the selection argument of
        // SQLiteDatabase.query. The nested getSelectionString call overwrites selection first, and
        // then the outer assignment replaces it with the full text.
        selection = "workout_id='"+workout_id+"' and exercise_id="+exercise_id+" and "+getSelectionString(date,date);
        return selection;
    }
    private static String getSelectionByDate(String date){
        // Same single-day range as getSelection, without the workout and exercise filters.
        selection = " where date between datetime('"+date+" 00:00:00') and datetime('"+date+" 23:59:59') order by set_nr";
        return selection;
    }

    private static String getSelectionBetweenDate(String startdate, String endDate){
        // Spans from the start of startdate to the last second of endDate, with no ordering.
        selection = " where date between datetime('"+startdate+" 00:00:00') and datetime('"+endDate+" 23:59:59')";
        return selection;
    }

    private static String getSelectionString(String startDate,String endDate){
        // Plain text comparison, inclusive at both ends. A date stored with a time after its day
        // part sorts above that bare day and below the next day's text, so it falls inside the
        // range. If endDate cannot be parsed, the end bound is endDate itself, and rows on that
        // day with a time part are left out.
        selection = "date between '"+startDate+"' and '"+getDateStringOfAdd(endDate)+"'";
        return selection;
    }

    private static String getSelectionDateBetweenDate(String startDate,String endDate){
        // Builds a whole SELECT statement rather than a clause.
        selection = "SELECT date FROM log where date between datetime('"+startDate+" 00:00:00') and datetime('"+endDate+" 23:59:59')";
        return selection;
    }

    private static String getSelectionByWorkoutNameBetweenDate(String workout_name,String date){
        // The inner join drops log rows whose exercise_id has no exercise row, unlike the subquery
        // in getColumnsForQuery.
        selection = "SELECT log._id,log.exercise_name,log.workout_id,log.workout_name,log.set_nr,log.weight,log.reps,log.notes,log.date,log.exercise_musclegroup,log.exercise_id,log.superset," +
                "exercise.icon"+
                " FROM log"+
                " inner join exercise on log.exercise_id=exercise._id"+
                " where workout_name='"+workout_name+"' and date between datetime('"+date+" 00:00:00') and datetime('"+date+" 23:59:59')"+
                " order by log.workout_id";
        return selection;
    }

    private static String getSelectionByWorkoutNameBetweenDateForQuery(String workout_name,String date){
        // quotes in the name are doubled so they stay inside the SQL string literal
        selection = "workout_name='"+String.valueOf(workout_name).replace("'","''")+"' and "+getSelectionString(date,date);
        return selection;
    }

    private static String[] getColumnsForQuery(){
        // Thirteen columns. The icon comes from a correlated subquery, so a log row with no
        // matching exercise still returns, with a null icon.
        String[] columns = new String[]{
                "log._id",
                "log.exercise_name",
                "log.workout_id",
                "log.workout_name",
                "log.set_nr",
                "log.weight",
                "log.reps",
                "log.notes",
                "log.date",
                "log.exercise_musclegroup",
                "log.exercise_id",
                "log.superset",
                "(select icon from exercise where log.exercise_id=exercise._id) as icon"
        };
        return columns;
    }

    // returns the day after the given yyyy-MM-dd date, or the input unchanged if it can't be parsed
    private static String getDateStringOfAdd(String sDate){
        // A new formatter is built on every call because SimpleDateFormat instances are not safe
        // to share between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String datestr = sDate;

        try {
            Date date = sdf.parse(sDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Adding one day rolls over month and year, so the last day of a month becomes the
            // first day of the next month.
            calendar.add(Calendar.DAY_OF_YEAR,1);
            Date d2 = calendar.getTime();
            datestr = sdf.format(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datestr;
    }

    //获取日志日期
    public static List<String> getLogDateList(String startDate,String endDate){
        // Stays null when no row matches or the query throws; callers must check for null rather
        // than for an empty list.
        List<String> logDates = null;
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // This query binds its bounds as parameters, unlike the concatenated selections.
                // It returns one entry per log row, so a day appears once for every set logged on
                // it.
                String[] params = {startDate,getDateStringOfAdd(endDate)};
                String selection = "date between ? and ?";
                cursor =mDBconnection.query("log",null,selection,params,null,null,null);
                if (cursor.moveToFirst()){
                    logDates = new ArrayList<>();

                    do {
                        String date = cursor.getString(cursor.getColumnIndex("date"));
                        logDates.add(date);
                    }while (cursor.moveToNext());
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }finally {
                if (cursor!=null){
                    cursor.close();
                }
            }
        }
        return logDates;
    }

    //日志数据排序方式
    public static String getSelectionOrderByString(String s){
        // Callers pass the column or expression to sort by, for example "date desc", and get
        // "order by date desc" back.
        return "order by "+s;
    }

    //获取日志Workout名称
    public static List<String> getLogWorkoutNameList(String date){
        // Null when nothing matches, as in getLogDateList.
        List<String> workoutNames = null;
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // The first argument true makes the query DISTINCT, so each workout name appears
                // once for the day, ordered by date.
                cursor =mDBconnection.query(true,"log",new String[]{"workout_name"},getSelectionString(date,date)  ,null,null,null,"date",null,null);
                if (cursor.moveToFirst()){
                    workoutNames = new ArrayList<>();
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("workout_name"));
                        workoutNames.add(name);
                    }while (cursor.moveToNext());
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }finally {
                if (cursor!=null){
                    cursor.close();
                }
            }
        }
        return workoutNames;
    }

    public static void getLogListByDate(String data){

    }

    /**
     * Returns an open cursor, or null if the query threw. The lock is released before the caller
     * reads the rows, and the caller must close the cursor.
     */
    public static Cursor getLogCursor(long workout_id,long exercise_id,String date){
        Cursor mCursor = null;
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            try {
                mCursor =mDBconnection.query("log",null,getSelectionForQuery(workout_id,exercise_id,date),null,null,null,"set_nr");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mCursor;
    }

    //删除日志条目
    public static int deleteLogItem(String log_id){
        // Holds the number of rows deleted: 1 for an existing id, and 0 when the id does not exist
        // or the delete threw.
        int i=0;
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            try {
                i =  mDBconnection.delete("log","_id=?",new String[]{log_id});
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return i;
    }

    //添加日志数据
    public  static void setLogData(List<Map<String,String>> listData ,long workout_id,long exercise_id,String date){
        // The caller's list is emptied and refilled in place. If the query fails partway, the list
        // holds only the rows read before the failure.
        listData.clear();
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor =mDBconnection.query("log",null,getSelectionForQuery(workout_id,exercise_id,date),null,null,null,"set_nr");
                if (cursor.moveToFirst()){
                    do {
                        TrackerLog log = new TrackerLog();
                        log.log_id = cursor.getLong(cursor.getColumnIndex("_id"));
                        log.exercise_name = cursor.getString(cursor.getColumnIndex("exercise_name"));
                        log.workout_id = cursor.getLong(cursor.getColumnIndex("workout_id"));
                        log.workout_name = cursor.getString(cursor.getColumnIndex("workout_name"));
                        log.set_nr = cursor.getInt(cursor.getColumnIndex("set_nr"));
                        log.weight = cursor.getString(cursor.getColumnIndex("weight"));
                        log.reps = cursor.getString(cursor.getColumnIndex("reps"));
                        log.notes = cursor.getString(cursor.getColumnIndex("notes"));
                        log.date = cursor.getString(cursor.getColumnIndex("date"));
                        log.exercise_musclegroup = cursor.getString(cursor.getColumnIndex("exercise_musclegroup"));
                        log.exercise_id = cursor.getLong(cursor.getColumnIndex("exercise_id"));
                        log.superset = cursor.getString(cursor.getColumnIndex("superset"));

                        // Most values go through String.valueOf, which turns a null column into
                        // the text "null"; workout_name and weight are put as they are and can be
                        // null.
                        Map<String, String> m = new HashMap<>();
                        m.put("log_id", String.valueOf(log.log_id));
                        m.put("exercise_name", String.valueOf(log.exercise_name));
                        m.put("workout_id", String.valueOf(log.workout_id));
                        m.put("workout_name", log.workout_name);
                        m.put("set_nr", String.valueOf(log.set_nr));
                        m.put("weight", log.weight);
                        m.put("reps", String.valueOf(log.reps));
                        m.put("notes", String.valueOf(log.notes));
                        m.put("date", String.valueOf(log.date));
                        m.put("exercise_musclegroup", String.valueOf(log.exercise_musclegroup));
                        m.put("exercise_id", String.valueOf(log.exercise_id));
                        m.put("superset", String.valueOf(log.superset));

                        listData.add(m);
                    }while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                if (cursor!=null)
                    cursor.close();
            }
        }
    }

    /**
     * Same selection and columns as getTrackerLogList, but the raw cursor is returned. It is null
     * on failure, and the caller must close it.
     */
    public static Cursor getTrackerLogCursor(String workout_name,String date){
        Cursor mCursor = null;
        synchronized (AppApplication.mSQLiteHelper) {
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            try {
                mCursor = mDBconnection.query("log", getColumnsForQuery(), getSelectionByWorkoutNameBetweenDateForQuery(workout_name, date)
                        , null, null, null, "log.workout_id");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mCursor;
    }

    public  static List<Map<String,String>> getTrackerLogList(String workout_name ,String date){
        // Unlike the date and name lists, this list is never null; it is simply empty when nothing
        // matches.
        List<Map<String,String>> listData = new ArrayList<>();
        synchronized (AppApplication.mSQLiteHelper){
            SQLiteDatabase mDBconnection = AppApplication.mSQLiteHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Rows are sorted only by workout_id, so the title grouping below follows whatever
                // icon order the rows arrive in.
                cursor = mDBconnection.query("log",getColumnsForQuery(),getSelectionByWorkoutNameBetweenDateForQuery(workout_name,date),null,null,null,"log.workout_id");
                String lastIcon = null;
                String isTitle = null;
                if (cursor.moveToFirst()){
                    do {
                        TrackerLog log = new TrackerLog();
                        log.log_id = cursor.getLong(cursor.getColumnIndex("_id"));
                        log.exercise_name = cursor.getString(cursor.getColumnIndex("exercise_name"));
                        log.workout_id = cursor.getLong(cursor.getColumnIndex("workout_id"));
                        log.workout_name = cursor.getString(cursor.getColumnIndex("workout_name"));
                        log.set_nr = cursor.getInt(cursor.getColumnIndex("set_nr"));
                        log.weight = cursor.getString(cursor.getColumnIndex("weight"));
                        log.reps = cursor.getString(cursor.getColumnIndex("reps"));
                        log.notes = cursor.getString(cursor.getColumnIndex("notes"));
                        log.date = cursor.getString(cursor.getColumnIndex("date"));
                        log.exercise_musclegroup = cursor.getString(cursor.getColumnIndex("exercise_musclegroup"));
                        log.exercise_id = cursor.getLong(cursor.getColumnIndex("exercise_id"));
                        log.superset = cursor.getString(cursor.getColumnIndex("superset"));
                        // Can be null when the log row's exercise_id has no exercise row.
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));

                        Map<String ,String > m = new HashMap<>();
                        m.put("log_id",String.valueOf(log.log_id));
                        m.put("exercise_name",String.valueOf(log.exercise_name));
                        m.put("workout_id",String.valueOf(log.workout_id));
                        m.put("workout_name",log.workout_name);
                        m.put("set_nr",String.valueOf(log.set_nr));
                        m.put("weight",log.weight);
                        m.put("reps",String.valueOf(log.reps));
                        m.put("notes",String.valueOf(log.notes));
                        m.put("date",String.valueOf(log.date));
                        m.put("exercise_musclegroup",String.valueOf(log.exercise_musclegroup));
                        m.put("exercise_id",String.valueOf(log.exercise_id));
                        m.put("superset",String.valueOf(log.superset));
                        // Stores the resolved drawable id as decimal text, not the icon name.
                        m.put("icon",getIconResId(icon));

                        // an entry starts a new title group whenever its icon differs from the previous one
                        if (lastIcon==null){
                            lastIcon = icon;
                            isTitle = "YES";
                        }else if (lastIcon.equals(icon)){
                            isTitle = "NO";
                        }else {
                            lastIcon = icon;
                            isTitle = "YES";
                        }
                        m.put("isTitle",isTitle);

                        listData.add(m);
                    }while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (cursor!=null){
                    cursor.close();
                }
            }
        }
        return listData;
    }

    /**
     * Example trace: "Leg-Press" becomes "_Leg_Press", then "_leg_pressxx2x", and the result is
     * that drawable's id as text, or "0" when no such drawable exists. A null icon returns null
     * without any lookup.
     */
    public static String getIconResId(String icon){
        String imageName = null;
        if (icon==null){
            return null;
        }
        if (icon!=null){
            imageName = icon.replace("-","_").replace(" ","_");
            imageName = "_"+imageName;
            imageName = (imageName+"xx2x").toLowerCase();
        }
        // Stores the id as decimal text, which is what the maps in getTrackerLogList hold.
        imageName = String.valueOf(getResId(imageName));
        return imageName;
    }

    /**
     * Returns 0 for a null name; Resources.getIdentifier also returns 0 when no drawable has that
     * name.
     */
    public static int getResId(String variableName){
        if (variableName==null)
            return 0;
        // The package name is fixed in the code, so the lookup searches only that package's
        // drawables.
        int resId = mContext.getResources().getIdentifier(variableName,"drawable","com.cyrovan.fitnesspoint");
        return resId;
    }
}
