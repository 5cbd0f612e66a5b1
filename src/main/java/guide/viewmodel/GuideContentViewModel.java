/*
 * Splits a guide's body text into a list of display items for rendering. parseContent is static
 * and scans the text for video markers of the form ![video](url). Text between markers becomes a
 * TextItem and each marker's URL becomes an ImageItem, in document order. An EndItem is always
 * appended last. The LiveData fields and repository are declared here, but parseContent reads none
 * of them.
 */
package guide.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talsarix.niubi.myapplication.guide.data.repository.GuideRepository;
import com.talsarix.niubi.myapplication.guide.publish.EndItem;
import guide.publish.ImageItem;
import guide.publish.TextItem;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 攻略内容的 ViewModel
 * 负责把攻略正文解析为内容项
 *
 */
public final class GuideContentViewModel extends ViewModel {

    public final MutableLiveData contents = new MutableLiveData<>();

    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
        public final MutableLiveData<String> status = new MutableLiveData<>();

    public final GuideRepository repository = new GuideRepository();

        public static ArrayList parseContent(String content) {
           ArrayList contentItems = new ArrayList();
        // The group is non-greedy, so the URL ends at the first ')' after "![video](". For
        // example, "intro ![video](a.mp4) outro" yields TextItem("intro "), ImageItem("a.mp4"),
        // TextItem(" outro"), EndItem.
        Pattern pattern = Pattern.compile("!\\[video\\]\\((.*?)\\)");
        Matcher matcher = pattern.matcher(content);

        // lastEnd is the end of the previous marker, so each substring covers only the text
        // between two markers.
        int lastEnd = 0;
        while (matcher.find()) {
            // 添加前面的文本
            String text = content.substring(lastEnd, matcher.start());
            // Whitespace-only gaps, such as between two adjacent markers, are dropped, but kept
            // text is stored untrimmed.
            if (!text.trim().isEmpty()) {
                contentItems.add(new TextItem(text));
            }
            // 添加视频链接
            String imageUrl = matcher.group(1);
            contentItems.add(new ImageItem(imageUrl));
            lastEnd = matcher.end();
        }

        // 添加最后的文本
        String remainingText = content.substring(lastEnd);
        if (!remainingText.trim().isEmpty()) {
            contentItems.add(new TextItem(remainingText));
        }

        // 添加结束标记
        contentItems.add(new EndItem());
            // Content with no markers gives [TextItem, EndItem], and empty content gives just
            // [EndItem]; content must not be null because Pattern.matcher rejects null.
            return contentItems;
    }
}
