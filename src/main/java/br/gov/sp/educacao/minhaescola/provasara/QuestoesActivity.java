/*
 * Runs an exam screen that shows one question at a time. It loads the test's questions from
 * ProvaSaraBD, resumes at the question after the highest answered one, and builds each question's
 * number, statement image and alternative cards at runtime inside layoutPai. contador is the
 * shared index that drives the build, the progress bar and the button state. Moving forward or
 * back fades the layout out, changes contador, then rebuilds through criarQuestao. The chosen
 * answer is kept in alternativaSelecionadaSara and is written to the database only when moving
 * forward or pressing the final button. Finishing requires a stored answer for every question.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.util.MAlertDialog;
import br.gov.sp.educacao.minhaescola.util.PopupHelper;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuestoesActivity extends AppCompatActivity implements GlideHelperListener {
    private MAlertDialog alertDialog;
    private Button proximo, voltar;
    private int codigoProva;
    private Animation animationNext, animationBack;
    private LinearLayout layoutPai;
    private List<QuestaoProvaSara> questaoProvaSaraList;
    private AlternativaSelecionadaSara alternativaSelecionadaSara;
    private GlideHelper glideHelper;
    private ProvaSaraBD provaSaraBD;
    /**
     * Neither list is cleared when a question is rebuilt. Entries with an equal alternative code
     * are replaced, and all other entries stay, so alternativaSelecionada also repaints views from
     * earlier questions.
     */
    private List<CustomLayout> customLayoutList = new ArrayList<>();
    private List<CustomTextView> customTextViewList = new ArrayList<>();
    private ProgressBar progressBarHorizontal;
    /**
     * Zero-based index of the question on screen. It is set in verificarExisteQuestoesRespondidas
     * and otherwise changed only when the fade-out animation ends.
     */
    private int contador = 0;
    private UsuarioQueries usuarioQueries;
    private String nomeProva;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questoes);
        dialogRecomendacao();
        // initViews must run before verificarExisteQuestoesRespondidas and criarQuestao, because
        // it sets up provaSaraBD, codigoProva and the question list that both read. usuarioQueries
        // is read only in onDestroy.
        initViews();
        initToolbar();
        verificarExisteQuestoesRespondidas();
        criarQuestao();
        usuarioQueries = new UsuarioQueries(this);
    }

    /**
     * Resumes after the highest answered index. With answers stored for indices 0 and 2 of 5
     * questions, contador becomes 3. If the last question is answered, it is shown again, so that
     * the exam can be finished.
     */
    private void verificarExisteQuestoesRespondidas() {
        // The scan covers every question and does not stop at the first gap, so answers stored for
        // 0 and 2 still resume after 2.
        int contadorTemp = -1;
        for (int i = 0; i < this.questaoProvaSaraList.size(); i++) {
            if (getAlternativaSelecionadaSara(i) != null) {
                contadorTemp = i;
            }
        }
        if (contadorTemp == -1) {
            contador = 0;
        } else {
            contadorTemp++;
            contador = Math.min(contadorTemp, questaoProvaSaraList.size() - 1);
        }
        // Runs with the resumed index, so resuming at 3 of 5 questions shows 60.
        executarProgressBarHorizontal();
    }

    /**
     * Each call is a database query, and podeEncerrarProva can call it twice for one question.
     */
    private AlternativaSelecionadaSara getAlternativaSelecionadaSara(int index) {
        return provaSaraBD.buscarAlternativaSelecionadas(codigoProva, questaoProvaSaraList.get(index).getCd_questao());
    }

    /**
     * Returns false as soon as any question has no stored row or has a stored alternative code of
     * 0. A row with code 0 therefore counts as unanswered.
     */
    private boolean podeEncerrarProva() {
        for (int i = 0; i < this.questaoProvaSaraList.size(); i++) {
            if (getAlternativaSelecionadaSara(i) == null || getAlternativaSelecionadaSara(i).getCd_alternativa() == 0) {
                return false;
            }
        }
        return true;
    }

    private void dialogRecomendacao() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Atenção");
        dialog.setMessage(getString(R.string.mensagem_alerta_inicial));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    private void initToolbar() {

        // The NOME extra must exist and be non-empty, or substring(0, 1) throws. Its first letter
        // is upper-cased and the rest lower-cased, so "HISTORIA" becomes "Historia".
        String title = Objects.requireNonNull(Objects.requireNonNull(getIntent().getExtras()).getString("NOME")).substring(0, 1).toUpperCase() + Objects.requireNonNull(Objects.requireNonNull(getIntent().getExtras()).getString("NOME")).substring(1).toLowerCase();
        Toolbar toolbar = findViewById(R.id.toolbar_questoes_sara);
        toolbar.setTitle(String.format("Prova de %s", title));

    }

    private void initViews() {
        alertDialog = new MAlertDialog(this);

        provaSaraBD = new ProvaSaraBD(this);

        progressBarHorizontal = findViewById(R.id.progress_horizontal_sara);

        layoutPai = findViewById(R.id.layout_inside_scroll);
        proximo = findViewById(R.id.btn_sara_proximo);
        voltar = findViewById(R.id.btn_sara_voltar);

        // Bundle.getInt returns 0 when the ID extra is absent.
        codigoProva = Objects.requireNonNull(getIntent().getExtras()).getInt("ID");

        // Runs on every creation of the activity, so each opening records a start time.
        provaSaraBD.inserirHorarioInicio(codigoProva);

        questaoProvaSaraList = provaSaraBD.buscarQuestoesProva(codigoProva);

        animationNext = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animationBack = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // Used only for the log request sent in onDestroy.
        nomeProva = getIntent().getStringExtra("nomeProva");
    }

    /**
     * GlideHelper reports a running count of loaded images. The next button is enabled only when
     * that count equals numeroImagens.
     */
    @Override
    public void onImageReady(int contador) {
        if (contador == glideHelper.numeroImagens) {
            proximo.setBackgroundResource(R.drawable.button_sara_proximo_ativo);
            proximo.setClickable(true);
        }
    }

    private void criarQuestao() {
        // A new helper and a new, empty selection are made for every question. If the user
        // advances without choosing, that untouched object is what gets saved.
        glideHelper = new GlideHelper(this, this);
        alternativaSelecionadaSara = new AlternativaSelecionadaSara();

        // buttonStart disables next until onImageReady sees every image loaded.
        // alternativaSelecionadaBanco must come after criarAlternativas, because it looks up the
        // views that criarAlternativas registers.
        buttonStart();
        numeroQuestao();
        imagemQuestao();
        criarAlternativas();
        alternativaSelecionadaBanco();
    }

    private void buttonStart() {
        proximo.setBackgroundResource(R.drawable.button_sara_proximo_desabilitado);
        proximo.setClickable(false);
    }

    private void alternativaSelecionadaBanco() {
        AlternativaSelecionadaSara alternativaSelecionadaSara;
        try{
            alternativaSelecionadaSara = provaSaraBD.buscarAlternativaSelecionadas(codigoProva, questaoProvaSaraList.get(contador).getCd_questao());
        }catch (Exception e){
            e.printStackTrace();
            alternativaSelecionadaSara = provaSaraBD.buscarAlternativaSelecionadas(codigoProva, questaoProvaSaraList.get(contador-1).getCd_questao());
        }
        // Restores a stored answer by finding the layout and the letter whose codes equal the
        // stored alternative, then selecting them as a click would. This also copies the codes
        // into the new alternativaSelecionadaSara.
        if (alternativaSelecionadaSara != null) {
            for (CustomLayout customLayout : customLayoutList) {
                if (alternativaSelecionadaSara.getCd_alternativa() == customLayout.getLayoutId()) {
                    for (CustomTextView customTextView : customTextViewList) {
                        if (customTextView.getTextId() == alternativaSelecionadaSara.getCd_alternativa()) {
                            alternativaSelecionada(customLayout, customTextView);
                        }
                    }
                }
            }
        }
        Log.e("LOG", "LOG");
    }

    private void imagemQuestao() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 30);
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
        imageView.setLayoutParams(params);
        try{
            // trim strips surrounding whitespace from the stored image reference before loading.
            glideHelper.populateImageView(questaoProvaSaraList.get(contador).getEnunciado_imagem().trim(), imageView);
        }catch (Exception e){
            e.printStackTrace();
            glideHelper.populateImageView(questaoProvaSaraList.get(contador - 1).getEnunciado_imagem().trim(), imageView);
        }
        layoutPai.addView(imageView);
    }

    private void numeroQuestao() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 20);
        TextView textView = new TextView(this);
        // One-based label: contador 0 shows "Questão 1".
        textView.setText(String.format("Questão %s", this.contador + 1));
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.txt_title_popup_sara));
        textView.setLayoutParams(params);
        layoutPai.addView(textView);
    }

    private void visibilityButton() {
        // Back is hidden on the first question, and next is relabelled on the last. With a single
        // question, contador 0 takes the first branch, so the finish label is never set.
        if (contador == 0) {
            voltar.setVisibility(View.GONE);
        } else if ((contador + 1) == questaoProvaSaraList.size()) {
            voltar.setVisibility(View.VISIBLE);
            proximo.setText(getString(R.string.finalizar));
        } else {
            proximo.setText(getString(R.string.proximo));
            voltar.setVisibility(View.VISIBLE);
        }
    }

    private void criarAlternativas() {

        ArrayList<AlternativaProvaSara> arrayListAlternativas;
        try{
            arrayListAlternativas = provaSaraBD.buscarAlternativasQuestao(questaoProvaSaraList.get(contador).getCd_questao());
        }catch (Exception e){
            e.printStackTrace();
            arrayListAlternativas = provaSaraBD.buscarAlternativasQuestao(questaoProvaSaraList.get(contador-1).getCd_questao());
        }
        // Counts one image per alternative plus the statement image, so 4 alternatives give 5, the
        // count onImageReady waits for.
        glideHelper.numeroImagens = arrayListAlternativas.size() + 1;
        int cont = 0;
        for (AlternativaProvaSara alternativaProvaSara : arrayListAlternativas) {
            cont++;
            criarLayoutAlternativas(cont, alternativaProvaSara);
        }
    }

    /**
     * Builds a card holding a horizontal layout, which holds the letter and then the image. The
     * layout and the letter are registered in the lists used for selection. showButton and
     * visibilityButton run once per alternative, so the back button is hidden again on the first
     * question.
     */
    private void criarLayoutAlternativas(int cont, AlternativaProvaSara alternativaProvaSara) {

        CardView cardView = getCardView();

        CustomLayout constraintLayout = getCustomLayout(cont, alternativaProvaSara);
        addLayoutAlternativaList(constraintLayout);

        cardView.addView(constraintLayout);
        layoutPai.addView(cardView);

        CustomTextView textView = getCustomTextView(alternativaProvaSara);
        addNomeAlternativaList(textView);

        constraintLayout.addView(textView);

        constraintLayout.addView(getImageView(alternativaProvaSara, constraintLayout, textView));

        showButton();
        visibilityButton();

    }

    /**
     * Keeps one text view per alternative code. A view with the same code is removed and the new
     * one appended at the end, so list order does not follow alternative order.
     */
    private void addNomeAlternativaList(CustomTextView customTextView) {
        boolean flagNovoTextView = false;

        for (int i = 0; i < this.customTextViewList.size(); i++) {
            if (customTextViewList.get(i).getTextId() == customTextView.getTextId()) {
                this.customTextViewList.remove(i);
                this.customTextViewList.add(customTextView);
                flagNovoTextView = true;
                break;
            }
        }

        if (!flagNovoTextView) {
            this.customTextViewList.add(customTextView);
        }
    }

    /**
     * Uses the same replace-or-append rule as addNomeAlternativaList, keyed on the layout's
     * alternative code.
     */
    private void addLayoutAlternativaList(CustomLayout customConstraintLayout) {
        boolean flagNovoLayout = false;

        for (int i = 0; i < this.customLayoutList.size(); i++) {
            if (customLayoutList.get(i).getLayoutId() == customConstraintLayout.getLayoutId()) {
                this.customLayoutList.remove(i);
                this.customLayoutList.add(customConstraintLayout);
                flagNovoLayout = true;
                break;
            }
        }

        if (!flagNovoLayout) {
            this.customLayoutList.add(customConstraintLayout);
        }
    }

    private SubsamplingScaleImageView getImageView(AlternativaProvaSara alternativaProvaSara, CustomLayout layoutFinal, CustomTextView textFinal) {
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.setMargins(0, 0, 40, 0);
        imageViewLayoutParams.gravity = Gravity.CENTER;
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
        imageView.setLayoutParams(imageViewLayoutParams);
        glideHelper.populateImageView(alternativaProvaSara.getImagem().trim(), imageView);
        // Sets scale 1 centred on source point (0, 0).
        imageView.setScaleAndCenter(1f, new PointF());
        // The image and its surrounding row are both wired to the same selection handler.
        imageView.setOnClickListener(v -> {
            alternativaSelecionada(layoutFinal, textFinal);
        });
        layoutFinal.setOnClickListener(v -> {
            alternativaSelecionada(layoutFinal, textFinal);
        });
        return imageView;
    }

    private CustomTextView getCustomTextView(AlternativaProvaSara alternativaProvaSara) {
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.setMargins(20, 25, 20, 25);
        textViewLayoutParams.gravity = Gravity.CENTER;
        CustomTextView textView = new CustomTextView(this);
        textView.setText(alternativaProvaSara.getSimbolo());
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        textView.setTextSize(18);
        // The text id and the layout id are both the alternative code, which is how
        // alternativaSelecionada and alternativaSelecionadaBanco pair a letter with its card.
        textView.setTextId(alternativaProvaSara.getCd_alternativa());
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setBackground(borderButton(false));
        textView.setLayoutParams(textViewLayoutParams);
        return textView;
    }

    private CustomLayout getCustomLayout(int cont, AlternativaProvaSara alternativaProvaSara) {
        LinearLayout.LayoutParams constraintLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        constraintLayoutParams.setMargins(0, 0, 0, 0);
        CustomLayout constraintLayout = new CustomLayout(this);
        constraintLayout.setPadding(3, 3, 3, 3);
        constraintLayout.setOrientation(LinearLayout.HORIZONTAL);
        constraintLayout.setLayoutParams(constraintLayoutParams);
        constraintLayout.setLayoutId(alternativaProvaSara.getCd_alternativa());
        constraintLayout.setAlternativaProvaSara(alternativaProvaSara);
        // The layout carries the test code, so a selection can fill cd_prova without reading
        // codigoProva.
        constraintLayout.setCd_prova(this.codigoProva);
        return constraintLayout;
    }

    private CardView getCardView() {
        CardView cardView = new CardView(this);
        LinearLayout.LayoutParams cardViewlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(cardViewlayoutParams);
        ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams()).setMargins(5, 15, 5, 5);
        cardView.requestLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setElevation(10);
        }
        cardView.setMaxCardElevation(30);
        // The second call overrides the first, so the maximum elevation ends up as 6.
        cardView.setMaxCardElevation(6);
        cardView.setRadius(40);
        return cardView;
    }

    /**
     * Paints every registered card and letter as unselected, then highlights the entries whose
     * code matches and copies that alternative's, test's and question's codes into
     * alternativaSelecionadaSara. Nothing is written to the database here.
     */
    private void alternativaSelecionada(CustomLayout customLayout, CustomTextView customTextView) {
        for (CustomLayout customLayout2 : customLayoutList) {
            customLayout2.setBackground(borderCard(false));
            if (customLayout2.getLayoutId() == customLayout.getLayoutId()) {
                customLayout.setBackground(borderCard(true));
                alternativaSelecionadaSara.setCd_alternativa(customLayout.getAlternativaProvaSara().getCd_alternativa());
                alternativaSelecionadaSara.setCd_prova(customLayout.getCd_prova());
                alternativaSelecionadaSara.setCd_questao(customLayout.getAlternativaProvaSara().getCd_questao());
            }
        }
        for (CustomTextView customTextView2 : customTextViewList) {
            customTextView2.setBackground(borderButton(false));
            if (customTextView2.getTextId() == customTextView.getTextId()) {
                customTextView.setBackground(borderButton(true));
            }
        }
    }

    private void executarProgressBarHorizontal() {
        // Multiplied before the integer division, so 3 of 3 shows 100 and more than 100 questions
        // still advance. An empty list throws ArithmeticException.
        int finalProgresso = 100 * contador / questaoProvaSaraList.size();
        progressBarHorizontal.setProgress(finalProgresso);
    }

    public void voltarProvaSara(View view) {
        voltarOuAvancarQuestao(false);
    }

    /**
     * Before the last question this only animates forward, which saves the current answer. On the
     * last question it saves first and then checks the database, so the last answer counts in
     * podeEncerrarProva.
     */
    public void proximoProvaSara(View view) {
        if ((this.contador + 1) < this.questaoProvaSaraList.size()) {
            voltarOuAvancarQuestao(true);
        } else {
            provaSaraBD.inserirAlternativaSelecionada(alternativaSelecionadaSara);
            if (!podeEncerrarProva()) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Atenção");
                dialog.setMessage(getString(R.string.mensagem_alerta_questao_faltando));
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", (dialog1, which) -> dialog1.dismiss());
                dialog.show();
            } else {
                encerrarProva(view);
            }
        }
    }

    /**
     * Shows a confirmation popup anchored on the clicked view. The back button only closes the
     * popup, and the test stays open.
     */
    private void encerrarProva(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) Objects.requireNonNull(getSystemService(LAYOUT_INFLATER_SERVICE));
        ViewGroup viewGroup = findViewById(R.id.layout_popup_id);
        View popUpView = Objects.requireNonNull(layoutInflater).inflate(R.layout.layout_popup, viewGroup);

        PopupWindow popupWindow = PopupHelper.popupHelper(this, view, popUpView);


        TextView title = popUpView.findViewById(R.id.txt_title_popup_sara);
        title.setText(getString(R.string.parabens));

        TextView body = popUpView.findViewById(R.id.txt_body_popup_sara);
        body.setText(getString(R.string.text_corpo_final_sara));

        TextView textFinal = popUpView.findViewById(R.id.txt_final_popup_sara);
        textFinal.setText(getString(R.string.encerrar_sara));

        TextView btnVoltar = popUpView.findViewById(R.id.btn_back_popup_sara);
        btnVoltar.setText(getString(R.string.voltar_prova));

        Button btnClose = popUpView.findViewById(R.id.btn_next_popup_sara);
        btnClose.setText(getString(R.string.encerrar_prova));

        btnClose.setOnClickListener(v -> {
            // The button is disabled on its first click, so the end time is stored and the request
            // is sent only once per popup.
            btnClose.setClickable(false);
            btnClose.setEnabled(false);
            AlertDialog dialog = new AlertDialog.Builder(QuestoesActivity.this).create();
            dialog.setTitle("Atenção");
            dialog.setMessage(getString(R.string.mensagem_alerta_final));
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", (dialog1, which) -> {
                dialog1.dismiss();
                popupWindow.dismiss();
                finish();
            });
            // show() returns immediately, so the end time and the send run at once, not after OK.
            // OK then closes both the dialog and the popup and finishes the activity.
            dialog.show();
            // The test code is taken from the current selection, whose layout carries codigoProva.
            provaSaraBD.inserirHorarioFim(alternativaSelecionadaSara.getCd_prova());
            new EnviarProvaSaraRequest().executeRequest(alternativaSelecionadaSara.getCd_prova(), this);
        });

        btnVoltar.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    /**
     * true moves forward and false moves back. A blocking dialog stays up until the fade-in ends
     * in animationEnd. The listener is replaced on every call because animationNext is reused.
     */
    private void voltarOuAvancarQuestao(Boolean b) {
        alertDialog.show();
        animationNext.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are cleared and contador is moved only after the fade-out, so the old
                // question stays visible while it fades.
                layoutPai.removeAllViews();
                hideButton();
                if (b) {
                    contador++;
                    // The save happens after contador++, but alternativaSelecionadaSara still
                    // holds the codes of the question just left, taken from its layout.
                    provaSaraBD.inserirAlternativaSelecionada(alternativaSelecionadaSara);
                } else {
                    contador--;
                }
                animationEnd(animationBack);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutPai.startAnimation(animationNext);
    }

    private void hideButton() {
        proximo.setVisibility(View.GONE);
        voltar.setVisibility(View.GONE);
    }

    private void showButton() {
        proximo.setVisibility(View.VISIBLE);
        voltar.setVisibility(View.VISIBLE);
    }

    /**
     * The new question is built only when the fade-in ends, so the layout fades in empty and the
     * content then appears at once. Progress, button state and the dialog dismissal follow the
     * rebuild.
     */
    private void animationEnd(Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                criarQuestao();
                executarProgressBarHorizontal();
                visibilityButton();
                alertDialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutPai.startAnimation(animation);
    }



    /**
     * Draws a rounded rectangle with a transparent fill. The 2-pixel stroke is the primary colour
     * when selected and transparent otherwise.
     */
    private Drawable borderCard(Boolean b)
    {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(new float[] { 40, 40, 40, 40, 40, 40, 40, 40 });
        gd.setColor(getResources().getColor(R.color.caldroid_transparent));
        if (b)
            gd.setStroke(2, getResources().getColor(R.color.colorPrimary));
        else
            gd.setStroke(2, getResources().getColor(R.color.caldroid_transparent));
        return gd;
    }

    /**
     * Draws a 75 by 75 oval filled with the primary colour when selected, or the disabled colour
     * otherwise.
     */
    private Drawable borderButton(Boolean b)
    {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });
        gd.setSize(75, 75);
        if (b) {
            gd.setColor(getResources().getColor(R.color.colorPrimary));
            return gd;
        }else {
            gd.setColor(getResources().getColor(R.color.circle_disable));
            return gd;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the blocking dialog whenever the activity returns to the foreground, and again
        // in onStop.
        alertDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a log request on every destruction, with false, the test name and the stored
        // token. usuarioQueries is set at the end of onCreate.
        new LogSaraRequest().executeRequest(false, nomeProva, usuarioQueries.getToken(), this);
        alertDialog.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a change to portrait resizes the images. Landscape leaves them as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            glideHelper.resizeImagem();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        alertDialog.dismiss();
    }
}
