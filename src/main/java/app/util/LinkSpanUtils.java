/*
 * Turns URLs, and digit runs shaped like mobile numbers, into clickable spans. A URL opens through
 * ACTION_VIEW and a number opens the dialer. Matching runs on the original text while the spans go
 * on a builder that holds the same characters, so match offsets map one to one.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import app.text.ColoredClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkSpanUtils {

	public static SpannableStringBuilder linkify(String text) {
		SpannableStringBuilder ssb;

		// Null or empty text gives an empty builder. If matching throws, the builder is returned
		// with whatever spans were already set.
		if(!TextUtils.isEmpty(text)) {
			ssb = new SpannableStringBuilder(text);
			try {
				Pattern patternUrl = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
				// Matches eleven digits that start with 1 and have a second digit of 3, 4, 5, 7 or
				// 8. The pattern is not anchored, so such a run inside a longer number or inside a
				// URL also matches and gets its own span.
				Pattern patternPhone = Pattern.compile("[1][34578][0-9]{9}");

				Matcher matcher = patternUrl.matcher(text);
				while(matcher.find()) {
					final String url = matcher.group();
					if(!TextUtils.isEmpty(url)) {
						int start = matcher.start();
						int end = matcher.end();

						ssb.setSpan(new ColoredClickableSpan() {
							@Override
							public void onClick(View v) {
								Uri uri = Uri.parse(url);
								Context context = v.getContext();
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							    intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
							    context.startActivity(intent);
							}
						}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				Matcher matcherPhone = patternPhone.matcher(text);
				while(matcherPhone.find()) {
					final String phone = matcherPhone.group();
					if(!TextUtils.isEmpty(phone)) {
						int start = matcherPhone.start();
						int end = matcherPhone.end();

						ssb.setSpan(new ColoredClickableSpan() {
							@Override
							public void onClick(View v) {
								Context context = v.getContext();
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			ssb = new SpannableStringBuilder();
		}
		return ssb;
	}
}
