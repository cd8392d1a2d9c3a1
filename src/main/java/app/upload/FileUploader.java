/*
 * Uploads one file to cloud storage and returns a Triple of success flag, result code and a string
 * resource id for the user message. It first checks the cached usage from UserSession, loading and
 * posting it if unset, for remaining traffic and space. It then asks CloudApi for an upload
 * preset, sends the file to the returned URL and reports completion by file id. The completion
 * response refreshes CloudState, and on success the upload is logged and a CloudChangedEvent is
 * posted. Server codes 10201 and 10202 map to no-space and no-traffic messages.
 */
package app.upload;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.Analytics;
import app.billing.CloudApi;
import app.billing.FileTransfer;
import app.billing.JsonResponses;
import app.billing.SizeRangeFormatter;
import app.login.UserSession;
import event.CloudChangedEvent;

import cloud.CloudState;
import app.model.UploadProgress;

import com.pellezo.free.viewer.all.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import bus.EventBus;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import kotlin.Triple;

public final class FileUploader {
    @NotNull
    public static Triple upload(@NotNull FileTransfer fileTransfer) {
        MutableLiveData<UploadProgress> usageLiveData = UserSession.usageData;
        long length = fileTransfer.file.length();
        LiveData usageData = UserSession.usageData;
        UploadProgress usage = (UploadProgress) usageData.getValue();
        // A missing cached value is loaded from storage and posted so that later readers share it.
        if (usage == null) {
            usage = UserSession.readUsage();
            UserSession.postUsage(usage);
        }
        // The remainder must be strictly positive: with limit 1000 and 400 used, a 600-byte file
        // leaves 0 and fails the check.
        boolean hasTraffic = usage.trafficLimit - usage.trafficUsed - length > 0;
        File file = fileTransfer.file;
        long length2 = file.length();
        UploadProgress usage2 = (UploadProgress) usageData.getValue();
        if (usage2 == null) {
            usage2 = UserSession.readUsage();
            UserSession.postUsage(usage2);
        }
        boolean hasSpace = usage2.spaceLimit - usage2.spaceUsed - length2 > 0;
        if (hasTraffic && hasSpace) {
            try {
                CloudApi cloudApi = CloudApi.INSTANCE;
                String name = file.getName();
                JsonObject requestUploadPreset = cloudApi.requestUploadPreset(file.length(), name);
                JsonObject presetData;
                JsonArray fileList;
                JsonElement firstEntry;
                String uploadUrl;
                // A missing step in data.file_list[0].upload_url yields an empty URL; an empty
                // file_list array throws on get(0), and the outer catch absorbs it.
                if (requestUploadPreset == null || (presetData = requestUploadPreset.getAsJsonObject("data")) == null
                        || (fileList = JsonResponses.getFileList(presetData)) == null
                        || (firstEntry = fileList.get(0)) == null
                        || (uploadUrl = JsonResponses.getString(firstEntry.getAsJsonObject(), "upload_url")) == null) {
                    uploadUrl = "";
                }
                JsonObject presetData2;
                JsonArray fileList2;
                JsonElement firstEntry2;
                Long fileIdValue;
                long fileId;
                if (requestUploadPreset != null && (presetData2 = requestUploadPreset.getAsJsonObject("data")) != null
                        && (fileList2 = JsonResponses.getFileList(presetData2)) != null
                        && (firstEntry2 = fileList2.get(0)) != null
                        && (fileIdValue = JsonResponses.getLong(firstEntry2.getAsJsonObject(), "file_id")) != null) {
                    fileId = fileIdValue;
                } else {
                    fileId = 0L;
                }
                // A missing URL or a zero file id is reported as the no-traffic result 10202.
                if (uploadUrl.length() == 0 || fileId == 0) {
                    return new Triple(Boolean.FALSE, 10202, R.string.ep);
                }
                // A failed transfer also returns 10202, without logging an analytics event.
                if (CloudApi.upload(uploadUrl, fileTransfer)) {
                    JsonObject completeResponse = cloudApi.notifyUploadComplete(fileId);
                    Integer code;
                    int intValue;
                    // An absent response or code becomes -1, which is then reported as an "other"
                    // failure.
                    if (completeResponse != null && (code = JsonResponses.getCode(completeResponse)) != null) {
                        intValue = code;
                    } else {
                        intValue = -1;
                    }
                    if (completeResponse != null) {
                        JsonObject completeData = completeResponse.getAsJsonObject("data");
                        if (completeData != null) {
                            // CloudState is refreshed from the response data whatever the code,
                            // before success or failure is decided.
                            CloudState.update(completeData);
                        }
                    }
                    if (intValue == 0) {
                        String sizeRange = SizeRangeFormatter.toSizeRange(file.length());
                        Analytics.logEvent("upload_file_success", sizeRange);
                        CloudChangedEvent event = new CloudChangedEvent();
                        EventBus.get().post(event, CloudChangedEvent.class.getName());
                        // Success carries code 0 and resource 0, meaning there is no message to
                        // show.
                        return new Triple(Boolean.TRUE, 0, (Object) 0);
                    }
                    // 10201 maps to the no-space message (eq), 10202 to no traffic (ep), and any
                    // other code to the generic message (en) with the server code kept.
                    if (intValue != 10201) {
                        if (intValue != 10202) {
                            Analytics.logEvent("upload_file_fail", "other");
                            return new Triple(Boolean.FALSE, Integer.valueOf(intValue), R.string.en);
                        }
                        Analytics.logEvent("upload_file_fail", "no_dataflow");
                        return new Triple(Boolean.FALSE, Integer.valueOf(intValue), R.string.ep);
                    }
                    Analytics.logEvent("upload_file_fail", "no_space");
                    return new Triple(Boolean.FALSE, Integer.valueOf(intValue), R.string.eq);
                }
                return new Triple(Boolean.FALSE, 10202, R.string.ep);
            } catch (Throwable ignored) {
                // Falls through to the quota results below
            }
        }
        // When both checks fail, both events are logged but the traffic result is returned. This
        // is also reached after an exception, when both flags are true, so the call ends as 10201.
        if (!hasSpace) {
            Analytics.logEvent("upload_file_fail", "no_space");
        }
        if (!hasTraffic) {
            Analytics.logEvent("upload_file_fail", "no_dataflow");
            return new Triple(Boolean.FALSE, 10202, R.string.ep);
        }
        return new Triple(Boolean.FALSE, 10201, R.string.eq);
    }
}
