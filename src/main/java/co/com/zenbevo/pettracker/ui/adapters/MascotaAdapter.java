/*
 * Fills a RecyclerView with one card per GPS entry from a Vector shared with the caller, showing
 * name, breed, photo and a status text. Each bind starts a VerificarDispositivoTask that receives
 * the entry and the row's status TextView. It also makes the row open EditarMascotaActivity for
 * that entry's IdGps when tapped, and slides the row in the first time a new highest position is
 * shown.
 */
package co.com.zenbevo.pettracker.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.activities.EditarMascotaActivity;
import co.com.zenbevo.pettracker.ui.asynctasks.VerificarDispositivoTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.util.Vector;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MascotaAdapter extends RecyclerView.Adapter<MascotaAdapter.ViewHolder>{

    /**
     * The caller's list is held directly, so getItemCount and onBindViewHolder read whatever it
     * holds at the time.
     */
    protected Vector<GPS> vectorPets;
    private LayoutInflater inflador;
    private Activity context;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 counts as new on the
     * first bind.
     */
    private int lastPosition = -1;

    public MascotaAdapter(Activity contexto, Vector<GPS> data) {
        this.inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.vectorPets = data;
        this.context=contexto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mascota_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int posicion) {
        // Ponemos los datos en la vista
        final GPS pet = vectorPets.elementAt(posicion);
        viewHolder.Nombre.setText(pet.getNombre());
        viewHolder.Raza.setText(pet.getRaza());
        // Reset on every bind so a recycled row does not keep the previous entry's status.
        viewHolder.Estado.setText("Conectando...");
        // The row view carries its GPS entry as a tag, so code that holds only the view can reach
        // the entry.
        viewHolder.itemView.setTag(pet);
        File archivo =  new File(pet.getRutaFoto());
        // Glide loads the photo only when the file exists; otherwise clearing a recycled row's
        // earlier load puts the placeholder back.
        if (archivo.exists())
            Glide.with(context)
                    .load(archivo)
                    .placeholder(R.drawable.earth11)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .bitmapTransform(
                            new CenterCrop(context),
                            new RoundedCornersTransformation(context, 25, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(viewHolder.Imagen);
        else
            Glide.clear(viewHolder.Imagen);

        setAnimation(viewHolder.itemView, posicion);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, EditarMascotaActivity.class);
                myIntent.putExtra("IdGps",pet.getIdGps());
                context.startActivity(myIntent);
            }
        });

        // One task runs per bind. THREAD_POOL_EXECUTOR lets the checks for several rows run at
        // once instead of queueing on AsyncTask's default serial executor.
        VerificarDispositivoTask tarea = new VerificarDispositivoTask(context, pet, viewHolder.Estado);
        tarea.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return vectorPets.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView Imagen;
        TextView Nombre;
        TextView Raza;
        TextView Estado;
        View.OnClickListener onClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            Imagen = (ImageView) itemView.findViewById(R.id.ivImagen);
            cv = (CardView) itemView.findViewById(R.id.cv);
            Nombre = (TextView) itemView.findViewById(R.id.txtNombre);
            Raza = (TextView) itemView.findViewById(R.id.txtRaza);
            Estado = (TextView) itemView.findViewById(R.id.txtEstado);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
