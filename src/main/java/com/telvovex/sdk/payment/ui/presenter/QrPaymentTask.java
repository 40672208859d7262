/*
 * Fetches the payment address for the fragment's "orderId" and draws it as a 300 by 300 QR code,
 * which is appended to the screen's content. The loading text is hidden whatever the result. A
 * failed fetch and an encoding error both end as a message instead of an image.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.payment.ui.view.PageViewHolder;

class QrPaymentTask extends UiTask<String> {
    private final QrPaymentPresenter presenter;

    QrPaymentTask(QrPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected ApiResult<String> doInBackground() {
        return presenter.paymentContext.getPaymentAddress(presenter.fragment.get().getArguments().getString("orderId"));
    }

    @Override
    protected void onResult(ApiResult<String> result) {
        PageViewHolder holder = presenter.fragment.get().getViewHolder();
        holder.getLoadingView().setVisibility(View.GONE);
        try {
            if (!result.isSuccess()) {
                // Turning a failed result into a WriterException lets the single catch below show
                // both kinds of error.
                throw new WriterException(result.getMessage());
            }
            // The address string is the encoded content, and the size is 300 pixels each way.
            BitMatrix matrix = new QRCodeWriter().encode(result.getData(), BarcodeFormat.QR_CODE, 300, 300);
            int[] pixels = new int[300 * 300];
            for (int i = 0; i < pixels.length; i++) {
                // Pixels are stored row by row: index i is at x = i % 300 and y = i / 300, so
                // index 301 is x 1, y 1.
                pixels[i] = matrix.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
            }
            ImageView image = new ImageView(holder.getContext());
            image.setImageBitmap(Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888));
            holder.getContent().addView(image);
        } catch (WriterException e) {
            // The message is the server's text or the encoder's.
            MessageDisplay.getInstance().show(holder.getContext(), e.getMessage());
        }
    }
}
