/*
 * Loads images into zoomable SubsamplingScaleImageView widgets through Glide. Each URL is
 * downloaded to a file, shown with zoom from 1x to 10x, and reported to the listener with a
 * running count of completed loads. A 10-second timer, started when none is running, shows a
 * connection warning dialog unless some image finishes first. The URL and view lists are kept in
 * parallel so resizeImagem can load every registered image again.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlideHelper {

    private List<SubsamplingScaleImageView> listImagens = new ArrayList<>();
    /**
     * Index i here pairs with index i in listImagens; both lists only grow.
     */
    private List<String> listUrl = new ArrayList<>();
    private Context context;

    public int numeroImagens = 0;

    private int numeroImagensCarregadas = 0;

    CountDownTimer waitTimer;

    private boolean timerAtivo = false;

    private GlideHelperListener mListener;

    public GlideHelper(Context context, GlideHelperListener listener) {
        this.context = context;
        mListener = listener;
    }

    public void populateImageView(String url, SubsamplingScaleImageView imageView){
        listImagens.add(imageView);
        listUrl.add(url);
        insertImageGlide(url, imageView);
        // cancelarTimer clears timerAtivo, so a call made after any image has loaded starts a
        // fresh 10-second window.
        if (timerAtivo == false){
            timerCarregandoImagem();
            timerAtivo = true;
        }
    }

    /* Se nenhuma imagem carregar em 10 segundos, avisa o usuário sobre a conexão */
    private void timerCarregandoImagem(){
        // Ticks every 300 ms, but only onFinish acts.
        waitTimer = new CountDownTimer(10000, 300) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                dialogFaltaInternet();
            }
        }.start();
    }

    private void dialogFaltaInternet(){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle("Atenção");

        alertDialog.setMessage("Verifique sua conexão com a internet, se necessário desligue e ligue novamente a conexão e seu celular");

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Entendi",
                (dialog, which) -> dialog.dismiss());

        alertDialog.show();
    }

    public void resizeImagem(){
        for (int i =0; i < listImagens.size();i++){
            insertImageGlide(listUrl.get(i), listImagens.get(i));
        }
    }

    private void insertImageGlide(String url, SubsamplingScaleImageView imageView){
        Glide.with(context).download(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                imageView.setMinScale(1);
                imageView.setMaxScale(10);
                // The counter also grows on reloads from resizeImagem, so with three images loaded
                // once and reloaded once the listener sees 1 up to 6.
                numeroImagensCarregadas ++;
                mListener.onImageReady(numeroImagensCarregadas);
                cancelarTimer();
            }
        });

    }

    private void cancelarTimer(){
        if (waitTimer != null){
            waitTimer.cancel();
            waitTimer = null;
            timerAtivo = false;
        }
    }
}
