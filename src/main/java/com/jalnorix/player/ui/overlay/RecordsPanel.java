/*
 * Manages the script records area of the overlay, where the main, list and import views take turns
 * in one rootView field and one container. Both list modes refill the shared keysprits list before
 * building an adapter on appInfo: create mode with the .lua files under the records folder, edit
 * mode with the entries of the storage root. The static needsRefresh and copyTarget are shared
 * with the copy listener, which sets the flag after a copy; initMainView clears it. Each builder
 * must be followed by showRootView to appear.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnorix.player.R;
import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.record.RecordAdapter;
import com.jalnorix.player.util.FileUtil;

import java.io.File;

/**
 * Script records panel. It builds one of three root views (main, list or import), and showRootView
 * attaches whichever was built last. Entries live in the shared appInfo keysprits list.
 */
public class RecordsPanel {
    /**
     * Mode values accepted by showList; as instance fields they are reached through a panel
     * instance.
     */
    public final int modeCreate = 100;
    public final int modeEdit = 101;
    Context context;
    private View rootView;
    Handler handler;
    private ViewGroup container;
    private ListView listView;
    RecordAdapter adapter;
    static int defaultCode = 0;
    private Button backButton, clearButton, addButton, deleteButton;
    private Button startButton, importButton, confirmButton;
    EditText pathInput;
    String sourcePath;
    /**
     * Static, so every panel instance and RecordCopyClickListener read the same destination path.
     */
    public static String copyTarget = "";
    /**
     * Holds the listing made by the last importRecords call on an existing path.
     */
    File[] files;
    /**
     * Static flag set after a copy and cleared by initMainView; FloatingPanel reloads on a refresh
     * request only while it is true.
     */
    public static boolean needsRefresh = false;
 
    public RecordsPanel(Context context, ViewGroup pv, Handler h) {
        this.context = context;
        this.handler = h;
        this.container = pv;
        initMainView();
    }

    /**
     * 显示编辑列表
     */
    final void showList(int mode) {
        // Builds the list view without attaching it; showRootView does that. mode must be
        // modeCreate or modeEdit, otherwise the previous adapter is reused and must already exist.
        rootView = View.inflate(context, R.layout.records_list_part, null);

        // 导入记录按钮
        importButton = (Button) rootView
                .findViewById(R.id.defrecord_list_import);
        // In create mode this listener is replaced by CreateClickListener below, so
        // ImportClickListener stays only for modeEdit and other modes.
        importButton.setOnClickListener(new ImportClickListener(this));

        // 开始执行按钮
        startButton = (Button) rootView
                .findViewById(R.id.defrecord_list_start);
        listView = (ListView) rootView
                .findViewById(R.id.defrecord_list_view);

        // Create mode lists the .lua records; loadRecordList refills keysprits before the adapter
        // is built around appInfo.
        if (mode == modeCreate) {
            // 生成新的记录列表
            adapter = new RecordAdapter(context,
                    loadRecordList());
            importButton.setText(context
                    .getString(R.string.button_records_import));
            importButton.setOnClickListener(new CreateClickListener(this));

            startButton.setText(context.getString(R.string.button_diy_start));
            startButton.setOnClickListener(new StartClickListener(this));

            listView.setOnItemClickListener(new RecordItemClickListener(this));
        } else if (mode == modeEdit) {
            // 复制脚本到脚本记录文件夹
            startButton.setText(context.getString(R.string.button_records_edit));
            startButton.setOnClickListener(new RecordCopyClickListener(this));

            //清空原有数据
            AppContext.getInstance().appInfo
                    .getGameInfo().keysprits.clear();

            // 重新加载数据
            importRecords(FileUtil.getRootPath());


            // adapter更新
            adapter = new RecordAdapter(context,
                    AppContext.getInstance().appInfo);

            listView.setOnItemClickListener(new RecordEditItemClickListener(
                    this));
        }
        // listview移除全部子件
        listView.removeAllViewsInLayout();
        // listview更新数据
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化脚本主视图
     */
    final void initMainView() {
        // Cleared on every rebuild, so one reload consumes any pending refresh request.
        needsRefresh = false;

        // 指定脚本存储目录的提示信息
        if (!hasRecords()) {

            // The toast appears only when hasRecords returns false, that is, when the records
            // folder was missing and createDir returned false.
            Toast.makeText(context,
                    context.getString(R.string.isnot_records), Toast.LENGTH_SHORT)
                    .show();
        }
        rootView = View.inflate(context, R.layout.records_main_part, null);

        // 后退按钮
        backButton = (Button) rootView
                .findViewById(R.id.defrecord_back_btn);
        // 清空按钮
        clearButton = (Button) rootView
                .findViewById(R.id.defrecord_clear_btn);
        clearButton.setOnClickListener(new ClearClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        // 添加按钮
        addButton = (Button) rootView.findViewById(R.id.defrecord_list_add);
        // 删除脚本按钮
        deleteButton = (Button) rootView.findViewById(R.id.defrecord_list_delet);

        addButton.setOnClickListener(new AddClickListener(this));
        deleteButton = (Button) rootView.findViewById(R.id.defrecord_list_delet);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * 获取脚本记录
     */
    final AppInfo loadRecordList() {

        // 初始化data
        AppContext.getInstance().appInfo
                .getGameInfo().keysprits.clear();

        // 获得所有lua文件
        java.util.List<File> files = FileUtil.listFiles(JniNative.RESROOT + "/records",
                new String[]{".lua"});
        for (File f : files) {
            GameInfo info = new GameInfo();
            // A throwaway GameInfo is needed because Keysprite is an inner class and needs an
            // enclosing instance.
            GameInfo.Keysprite key = info.new Keysprite();
            key.setScriptName(f.getName());
            key.setFileIco(R.drawable.icon_txt);
            key.setScriptPath(f.getPath());

            AppContext.getInstance().appInfo
                    .getGameInfo().keysprits.add(key);
        }
        // Returns the shared appInfo itself, now holding one entry per .lua file; with no matches
        // the list is left empty.
        return AppContext.getInstance().appInfo;
    }

    /**
     * 确保记录目录存在
     */
    private Boolean hasRecords() {
        Boolean result;
        // 检测本地目录是否存在，没有则建立
        if (!FileUtil.exists(FileUtil.getRootPath() + "/records")) {
            // Creates the folder when missing, so the result is createDir's; an existing folder
            // yields true.
            result = FileUtil.createDir(FileUtil.getRootPath() + "/records");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 初始化导入视图
     */
    public void showImport() {
        // Only builds the import view; showRootView must follow to display it. The confirm button
        // reuses the start button's id.
        rootView = View.inflate(context, R.layout.records_import_part, null);
        importButton = (Button) rootView
                .findViewById(R.id.defrecord_list_import);
        importButton.setOnClickListener(new ImportPathClickListener(this));
        confirmButton = (Button) rootView
                .findViewById(R.id.defrecord_list_start);
        confirmButton.setText(context
                .getString(R.string.button_common_confirm));
        pathInput = (EditText) rootView
                .findViewById(R.id.record_import_path);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        return;
    }

    /**
     * 重新初始化脚本主视图
     */
    public void reload() {
        // Only rebuilds the main view; the caller must still call showRootView.
        initMainView();
    }

    /**
     * 显示脚本列表
     */

    public void showRootView() {
        // Creates the records folder if missing and toasts only if that fails; the view is
        // attached either way.
        if (!hasRecords()) {

            Toast.makeText(context,
                    context.getString(R.string.isnot_records), Toast.LENGTH_SHORT)
                    .show();
        }
        container.removeAllViews();
        container.addView(rootView);
        rootView.requestFocus();
    }


    /**
     * 将目录中的文件加入脚本列表
     */
    final boolean importRecords(String path) {
        // Returns true both when the path is a directory listed in full and when the path does not
        // exist, which adds nothing; false only when an exception is thrown.
        boolean result = false;
        try {
            File file = new File(path);
            if (!file.exists()) {
                // 文件夹不存在
            } else {
                // 获取目录中的所有文件
                files = file.listFiles();
                // 设置列表title显示文件夹路径
                GameInfo info = new GameInfo();
                GameInfo.Keysprite key = info.new Keysprite();
                key.setFileIco(R.drawable.folder_tip);
                key.setScriptName(context.getString(R.string.import_folder));
                // The first entry points at the parent of path; if path has no parent,
                // getParentFile returns null, the exception is caught and nothing is added.
                key.setScriptPath(file.getParentFile().getPath());

                AppContext.getInstance().appInfo
                        .getGameInfo().keysprits.add(key);
                // 列表显示所有文件夹及文件名称
                for (int i = 0; i < files.length; i++) {
                    // Example: a root holding a.lua and a folder sub yields three entries, the
                    // parent entry, a.lua with the txt icon and sub with the folder icon, in
                    // listFiles order.
                    GameInfo fileInfo = new GameInfo();

                    GameInfo.Keysprite fileKey = fileInfo.new Keysprite();
                    fileKey.setScriptName(files[i].getName());
                    fileKey.setScriptPath(files[i].getPath());
                    // 如果是文件夹，则显示folder小图标
                    if (files[i].isDirectory()) {
                        fileKey.setFileIco(R.drawable.icon_folder);
                    } else {
                        // 文件的话，显示txt小图标
                        fileKey.setFileIco(R.drawable.icon_txt);
                    }
                    AppContext.getInstance().appInfo
                            .getGameInfo().keysprits.add(fileKey);
                }
            }
            result = true;
        } catch (Exception e) {
            // If path exists but is not a directory, listFiles returns null and files.length
            // throws, leaving only the parent entry added.
            result = false;
        }
        return result;
    }
}
