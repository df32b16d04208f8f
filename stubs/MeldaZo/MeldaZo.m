% Stand-in for the MATLAB function MeldaZo, whose code is not in the repository.
% Outputs 1 to 8 are inputs 1 to 8, text read as a number; output 9 is nargin.
% Called with no output requested, it displays the nine values on one line.
function varargout = MeldaZo(varargin)
  v = varargin;
  for i = 1:nargin
    if ischar(v{i})
      v{i} = str2double(v{i});
    end
  end
  v{9} = nargin;
  if nargout == 0
    disp(strjoin(cellfun(@mat2str, v, 'UniformOutput', false), ' '));
  else
    varargout = v(1:nargout);
  end
end
