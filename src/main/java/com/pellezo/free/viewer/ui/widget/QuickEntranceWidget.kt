/*
 * Fills each home-screen widget instance with six tap targets, each a PendingIntent that opens
 * ReaderSplashActivity. Search and scan are told apart only by the intent action. The four
 * document buttons share TARGET_DOCUMENT and differ by a DOCUMENT_TAG extra and by their own
 * request codes. WidgetIntents holds the action strings, so the receiving side can test an intent
 * with isWidgetAction and copy the two widget extras it names onto another intent with
 * copyWidgetExtras. Nothing is kept between updates: every onUpdate builds the views and
 * PendingIntents again from scratch.
 */
package com.pellezo.free.viewer.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.ReaderSplashActivity

/**
 * 快速入口Widget
 *
 * 使用 Widget 提供 ReaderSplashActivity 的快捷入口
 *
 */
class QuickEntranceWidget : AppWidgetProvider() {


    /**
     * Request code shared by the search and scan intents; they still become separate
     * PendingIntents because their actions differ.
     */
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }


    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // A null id array updates nothing, and a null context skips every id. A null manager
        // builds the views but never pushes them.
        appWidgetIds?.forEach { appWidgetId ->
            context?.let { context ->
                // 找到布局文件，生成RemoteViews


                val views = RemoteViews(context.packageName, R.layout.widget_quick_entrance)

                // 为img_search绑定事件。打开ReaderSplashActivity
                var intent = Intent(context, ReaderSplashActivity::class.java)
                intent.action = WidgetIntents.TARGET_SEARCH
                // FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent.
                // The mutability flag is given explicitly because recent Android versions reject a
                // PendingIntent without one.
                val pendingIntentSearch = PendingIntent.getActivity(context, DEFAULT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setOnClickPendingIntent(R.id.img_search, pendingIntentSearch)

                // 为img_scan绑定事件。打开ReaderSplashActivity
                intent = Intent(context, ReaderSplashActivity::class.java)
                intent.action = WidgetIntents.TARGET_SCAN

                val pendingIntentScan = PendingIntent.getActivity(context, DEFAULT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setOnClickPendingIntent(R.id.img_scan, pendingIntentScan)

                // 为tv_word绑定事件。打开ReaderSplashActivity
                intent = Intent(context, ReaderSplashActivity::class.java)
                intent.action = WidgetIntents.TARGET_DOCUMENT
                intent.putExtra("DOCUMENT_TAG", "DOCUMENT_TYPE_WORD")
                // Extras are not part of PendingIntent matching, so the four document intents,
                // which share one action, need distinct request codes (11 to 14). With one shared
                // code, FLAG_UPDATE_CURRENT would leave all four buttons carrying whichever
                // DOCUMENT_TAG was set last.
                val pendingIntentWord = PendingIntent.getActivity(context, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setOnClickPendingIntent(R.id.tv_word, pendingIntentWord)

                // 为tv_pdf绑定事件。打开ReaderSplashActivity
                intent = Intent(context, ReaderSplashActivity::class.java)
                intent.action = WidgetIntents.TARGET_DOCUMENT
                intent.putExtra("DOCUMENT_TAG", "DOCUMENT_TYPE_PDF")
                val pendingIntentPdf = PendingIntent.getActivity(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setOnClickPendingIntent(R.id.tv_pdf, pendingIntentPdf)

                // 为tv_excel绑定事件。打开ReaderSplashActivity
                intent = Intent(context, ReaderSplashActivity::class.java)
                intent.action = WidgetIntents.TARGET_DOCUMENT
                intent.putExtra("DOCUMENT_TAG", "DOCUMENT_TYPE_EXCEL")
                val pendingIntentExcel = PendingIntent.getActivity(context, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setOnClickPendingIntent(R.id.tv_excel, pendingIntentExcel)

                // 为tv_ppt绑定事件。打开ReaderSplashActivity
                intent = Intent(context, ReaderSplashActivity::class.java)
                intent.action = WidgetIntents.TARGET_DOCUMENT
                intent.putExtra("DOCUMENT_TAG", "DOCUMENT_TYPE_PPT")
                val pendingIntentPpt = PendingIntent.getActivity(context, 14, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                views.setOnClickPendingIntent(R.id.tv_ppt, pendingIntentPpt)

                // 更新当前的appWidgetId
                appWidgetManager?.updateAppWidget(appWidgetId, views)
            }
        }
    }

    object WidgetIntents {
        private const val EXTRA_WIDGET_TYPE = "WIDGET_TYPE"
        private const val EXTRA_WIDGET_DOCUMENT = "WIDGET_DOCUMENT"
        const val TARGET_SCAN = "TARGET_SCAN"
        const val TARGET_SEARCH = "TARGET_SEARCH"
        const val TARGET_DOCUMENT = "TARGET_DOCUMENT"

        /**
         * Copies only the WIDGET_TYPE and WIDGET_DOCUMENT extras, and each only when present, so a
         * missing key leaves any value already on the destination intact.
         */
        fun copyWidgetExtras(from: Intent, to: Intent) {
            if (from.hasExtra(EXTRA_WIDGET_TYPE)) {
                to.putExtra(EXTRA_WIDGET_TYPE, from.getStringExtra(EXTRA_WIDGET_TYPE))
            }
            if (from.hasExtra(EXTRA_WIDGET_DOCUMENT)) {
                to.putExtra(EXTRA_WIDGET_DOCUMENT, from.getStringExtra(EXTRA_WIDGET_DOCUMENT))
            }
        }

        /**
         * True only for the three TARGET_ actions; a null action or any other string gives false.
         */
        fun isWidgetAction(intent: Intent): Boolean {
            val action = intent.action
            return action == TARGET_SCAN || action == TARGET_SEARCH || action == TARGET_DOCUMENT
        }
    }
}
